/*
 * Routes a video link to a per-site downloader screen. A link arrives as an intent extra, either
 * shared text or the "Notification" extra from a tapped notification, and handleLink matches it by
 * substring. On API 23 and up, each route goes through checkStoragePermission with a request code:
 * 101 Instagram, 102 WhatsApp, 103 TikTok, 104 Facebook, 106 Twitter and 107 ShareChat. That call
 * either opens the site at once or asks for storage access, and onRequestPermissionsResult
 * finishes the job on a grant. Every screen is started from an interstitial's callback, and a
 * clipboard listener lives from onCreate to onDestroy.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;

import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_Whatsapp11.Streaming_Activity_Whatsapp11;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.ads.AdManager;
import app.streaming.listeners.VideoDownloaderClipboardListener;
import app.streaming.listeners.VideoDownloaderOpenDownloads;
import app.util.AppUtils;
import app.util.CustomTabHelper;

import java.util.ArrayList;
import java.util.regex.Matcher;

public class Streaming_Activity_VideoDownloader extends Streaming_Activity_Base implements View.OnClickListener {
    /**
     * Set to this in onCreate and again in onResume; used as the Context for intents, system
     * services and permission calls.
     */
    public Streaming_Activity_VideoDownloader activity;
    public ClipboardManager clipboard;
    /**
     * Both storage permissions; checkStoragePermission asks only for those still missing.
     */
    public String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Holds the extra key being read by onCreate's loop, and the last key once the loop ends.
     */
    public String currentExtraKey ="";
    /**
     * URL pulled from a TEXT or Notification extra, or empty; the Instagram, Facebook, TikTok,
     * Twitter and ShareChat screens receive it as "CopyIntent".
     */
    public String copiedText ="";
    /**
     * Kept so onDestroy can unregister it; it stays null when no clipboard service is returned.
     */
    public VideoDownloaderClipboardListener clipboardListener;

    public void showLinkNotification(String link) {
        // Only links containing one of these substrings get a notification. "fb" matches any link
        // with those two letters, so this list reaches further than the sites handleLink can
        // route.
        if (link.contains("instagram.com") || link.contains("facebook.com") || link.contains("fb") || link.contains("tiktok.com") || link.contains("twitter.com") || link.contains("likee") || link.contains("sharechat") || link.contains("roposo") || link.contains("snackvideo") || link.contains("sck.io") || link.contains("chingari") || link.contains("myjosh") || link.contains("mitron")) {
            Intent intent = new Intent(activity, Streaming_Activity_VideoDownloader.class);
            // Tapping the notification reuses this screen instead of stacking another copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("Notification", link);
            // FLAG_ONE_SHOT lets the pending intent be sent only once; request code 0 is used for
            // every notification.
            PendingIntent contentIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_ONE_SHOT);
            NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from API 26. The app name is both the channel id and its name,
            // and the builder below must use the same id. Creating a channel that already exists
            // leaves its importance as first set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(getResources().getString(R.string.app_name), getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, getResources().getString(R.string.app_name));
            // The notification is dismissed when tapped.
            builder.setAutoCancel(true);
            builder.setSmallIcon(R.drawable.app_icon);
            builder.setColor(getResources().getColor(R.color.black));
            builder.setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), R.drawable.app_icon));
            // DEFAULT_ALL adds the default sound, vibration and lights, which is what raises the
            // alert on devices before channels.
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setContentTitle("Copied text");
            builder.setContentText(link);
            builder.setChannelId(getResources().getString(R.string.app_name));
            builder.setContentIntent(contentIntent);
            // Fixed id 1 means each new copied link replaces the previous notification.
            notificationManager.notify(1, builder.build());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streaming_activity_video_downloader);
        this.activity = this;

        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The promo button is shown and wired only when promoEnabled is exactly 1; otherwise it
        // keeps its layout visibility.
        if(AdManager.promoEnabled == 1) {
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
            findViewById(R.id.ivQureka).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomTabHelper.openCustomTab(Streaming_Activity_VideoDownloader.this);
                }
            });
        }

        findViewById(R.id.tvMyDownloads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The downloads action is handed to showInterstitial and runs once the ad flow
                // calls it back.
                VideoDownloaderOpenDownloads openDownloads = new VideoDownloaderOpenDownloads(Streaming_Activity_VideoDownloader.this);
                AdManager.getInstance(Streaming_Activity_VideoDownloader.this).showInterstitial(Streaming_Activity_VideoDownloader.this, openDownloads, "", AdManager.forwardAdType);
            }
        });

        this.clipboard = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (this.activity.getIntent().getExtras() != null) {
            // copiedText is reset once, so the TEXT or Notification link stays for a site that
            // opens later, after the storage permission is answered.
            this.copiedText = "";
            for (String key : this.activity.getIntent().getExtras().keySet()) {
                this.currentExtraKey = key;
                // A shared text may be styled, so it is read as a CharSequence; a non-text extra
                // reads as "null", which names no site.
                String extraText = String.valueOf(this.activity.getIntent().getExtras().getCharSequence(this.currentExtraKey));
                if (key.equals(Intent.EXTRA_TEXT) || key.equals("Notification")) {
                    copiedText = String.valueOf(activity.getIntent().getExtras().getCharSequence(this.currentExtraKey));
                    copiedText = extractUrl(copiedText);
                }
                // handleLink gets the whole extra text, not the extracted URL, so site matching
                // looks at everything that was shared.
                handleLink(extraText);
            }
        }

        if (this.clipboard != null) {
            this.clipboard.addPrimaryClipChangedListener(clipboardListener = new VideoDownloaderClipboardListener(this));
        }
        // Request code 0 names no site. If permissions are missing they are requested and the
        // result opens nothing; if all are granted, nothing opens either. It runs after any
        // routing done by the loop above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkStoragePermission(0);
        }

        // All six site tiles share onClick below.
        findViewById(R.id.llInstagram).setOnClickListener(this);
        findViewById(R.id.llWhatsApp).setOnClickListener(this);
        findViewById(R.id.llTikTok).setOnClickListener(this);
        findViewById(R.id.llFacebook).setOnClickListener(this);
        findViewById(R.id.llTwitter).setOnClickListener(this);
        findViewById(R.id.llSharechat).setOnClickListener(this);

        AppUtils.prepareDownloadDir();
    }

    public static String extractUrl(String input) {
        Matcher matcher = Patterns.WEB_URL.matcher(input);
        if (matcher.find())
            return matcher.group();
        return "";
    }


    /**
     * Sends copiedText as "CopyIntent"; the screen starts only when the interstitial runs its
     * ClickAction. The TikTok, Twitter, ShareChat and Facebook openers follow the same pattern.
     */
    public void openInstagram() {
        Intent intent = new Intent(activity, Streaming_Activity_Instagram.class);
        intent.putExtra("CopyIntent", this.copiedText);

        AdManager.ClickAction startScreen = () -> Streaming_Activity_VideoDownloader.this.startActivity(intent);

        AdManager.getInstance(this).showInterstitial(this, startScreen, "", AdManager.forwardAdType);

    }

    public void openShareChat() {
        Intent intent = new Intent(activity, Streaming_Activity_ShareChat.class);
        intent.putExtra("CopyIntent", this.copiedText);

        AdManager.ClickAction startScreen = () -> Streaming_Activity_VideoDownloader.this.startActivity(intent);

        AdManager.getInstance(this).showInterstitial(this, startScreen, "", AdManager.forwardAdType);

    }

    /**
     * Order matters: the first matching site wins. Facebook takes facebook.com and its short
     * fb.watch links, as its screen does.
     */
    public final void handleLink(String link) {
        try {
            // From API 23 each branch waits on checkStoragePermission so the site opens only with
            // storage granted. Below 23 permissions are granted at install, so the site opens
            // directly.
            if (link.contains("instagram.com")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkStoragePermission(101);
                } else {
                    openInstagram();
                }
            }
            else if (link.contains("facebook.com") || link.contains("fb.watch")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkStoragePermission(104);
                } else {
                    openFacebook();
                }
            } else if (link.contains("tiktok.com")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkStoragePermission(103);
                } else {
                    openTikTok();
                }
            } else if (link.contains("twitter.com")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkStoragePermission(106);
                } else {
                    openTwitter();
                }
            }
            else if (link.contains("sharechat")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkStoragePermission(107);
                } else {
                    openShareChat();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void openTikTok() {
        Intent intent = new Intent(activity, Streaming_Activity_TikTok.class);
        intent.putExtra("CopyIntent", this.copiedText);

        AdManager.ClickAction startScreen = () -> Streaming_Activity_VideoDownloader.this.startActivity(intent);

        AdManager.getInstance(this).showInterstitial(this, startScreen, "", AdManager.forwardAdType);

    }

    public void openTwitter() {
        Intent intent = new Intent(activity, Streaming_Activity_Twitter.class);
        intent.putExtra("CopyIntent", this.copiedText);

        AdManager.ClickAction startScreen = () -> Streaming_Activity_VideoDownloader.this.startActivity(intent);

        AdManager.getInstance(this).showInterstitial(this, startScreen, "", AdManager.forwardAdType);

    }

    /**
     * API 30 (R) and up uses the Whatsapp11 screen, older versions the other one; neither is given
     * copiedText.
     */
    public void openWhatsApp() {


        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ) {

            Intent intent = new Intent(activity, Streaming_Activity_Whatsapp11.class);
            AdManager.ClickAction startScreen = () -> Streaming_Activity_VideoDownloader.this.startActivity(intent);

            AdManager.getInstance(this).showInterstitial(this, startScreen, "", AdManager.forwardAdType);

        } else {

            Intent intent = new Intent(activity, Streaming_Activity_Whatsapp.class);
            AdManager.ClickAction startScreen = () -> Streaming_Activity_VideoDownloader.this.startActivity(intent);

            AdManager.getInstance(this).showInterstitial(this, startScreen, "", AdManager.forwardAdType);

        }

    }

    /**
     * Returns false after requesting the missing permissions; the answer comes back to
     * onRequestPermissionsResult with the same code. Returns true once all are granted and opens
     * the site for a known code; 0 and other codes open nothing. Example: READ granted and WRITE
     * missing requests only WRITE under 101 and returns false.
     */
    public final boolean checkStoragePermission(int requestCode) {
        ArrayList<String> notGranted = new ArrayList<>();
        for (String permission : this.permissions) {
            // Only permissions not yet granted are requested.
            if (ContextCompat.checkSelfPermission(this.activity, permission) != PackageManager.PERMISSION_GRANTED) {
                notGranted.add(permission);
            }
        }
        if (!notGranted.isEmpty()) {
            ActivityCompat.requestPermissions(this.activity, notGranted.toArray(new String[notGranted.size()]), requestCode);
            return false;
        }
        // These codes must stay in step with handleLink, onClick and onRequestPermissionsResult.
        if (requestCode == 101) {
            openInstagram();
        } else if (requestCode == 102) {
            openWhatsApp();
        } else if (requestCode == 103) {
            openTikTok();
        } else if (requestCode == 104) {
            openFacebook();
        }
        else if (requestCode == 106) {
            openTwitter();
        }

        else if (requestCode == 107) {
            openShareChat();
        }

        return true;
    }

    /**
     * Does not call super; the screen finishes only when the interstitial runs its callback.
     */
    public void onBackPressed(){
        AdManager.ClickAction finishScreen = () -> Streaming_Activity_VideoDownloader.this.finish();
        AdManager.getInstance(this).showInterstitial(this, finishScreen, "", AdManager.backAdType);
    }

    @Override
    public void onClick(View view) {
        // Each tile uses the same codes as handleLink, and 102 (WhatsApp) is reachable only from
        // its tile. Below API 23 the site opens without a permission check.
        switch (view.getId()) {
            case R.id.llFacebook:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkStoragePermission(104);
                    return;
                } else {
                    openFacebook();
                    return;
                }
            case R.id.llInstagram:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkStoragePermission(101);
                    return;
                } else {
                    openInstagram();
                    return;
                }
            case R.id.llSharechat:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkStoragePermission(107);
                    return;
                } else {
                    openShareChat();
                    return;
                }
            case R.id.llTikTok:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkStoragePermission(103);
                    return;
                } else {
                    openTikTok();
                    return;
                }
            case R.id.llTwitter:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkStoragePermission(106);
                    return;
                } else {
                    openTwitter();
                    return;
                }
            case R.id.llWhatsApp:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkStoragePermission(102);
                    return;
                } else {
                    openWhatsApp();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Only grantResults[0], the first permission actually requested, is checked. An empty result
     * from a cancelled dialog or a denial opens nothing, and code 0 matches no branch.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openInstagram();
            }
        } else if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openWhatsApp();
            }
        } else if (requestCode == 103) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openTikTok();
            }
        } else if (requestCode == 104) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openFacebook();
            }
        }
        else if (requestCode == 106) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openTwitter();
            }
        }


        else if (requestCode == 107) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openShareChat();
            }
        }

    }

    /**
     * Refreshes activity and clipboard; the clipboard listener is not registered again here.
     */
    public void onResume() {
        super.onResume();
        this.activity = this;
        this.clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener holds this screen; a new one is added when the screen is created again.
        if (clipboardListener != null) {
            clipboard.removePrimaryClipChangedListener(clipboardListener);
        }
    }

    /**
     * The outcome is the Facebook screen with copiedText, started from the interstitial callback.
     */
    public void openFacebook() {
        Intent intent = new Intent(activity, Streaming_Activity_Facebook.class);
        intent.putExtra("CopyIntent", this.copiedText);

        AdManager.ClickAction startScreen = () -> Streaming_Activity_VideoDownloader.this.startActivity(intent);

        AdManager.getInstance(this).showInterstitial(this, startScreen, "", AdManager.forwardAdType);

    }

}
