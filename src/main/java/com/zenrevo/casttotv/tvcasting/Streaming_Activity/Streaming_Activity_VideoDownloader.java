package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Intent;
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

/**
 * Hub screen for per-site video downloaders; every route to a site screen goes through a storage
 * permission check on API 23+ and then an interstitial ad before the target activity starts.
 */
public class Streaming_Activity_VideoDownloader extends Streaming_Activity_Base implements View.OnClickListener {
    public Streaming_Activity_VideoDownloader activity;
    public ClipboardManager clipboard;
    public String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    public String currentExtraKey ="";
    public String copiedText ="";
    public VideoDownloaderClipboardListener clipboardListener;

    public void showLinkNotification(String str) {
        // Plain substring matching, so "fb" also matches any text containing those two letters; a
        // link matching none of these tokens posts nothing.
        if (str.contains("instagram.com") || str.contains("facebook.com") || str.contains("fb") || str.contains("tiktok.com") || str.contains("twitter.com") || str.contains("likee") || str.contains("sharechat") || str.contains("roposo") || str.contains("snackvideo") || str.contains("sck.io") || str.contains("chingari") || str.contains("myjosh") || str.contains("mitron")) {
            Intent intent = new Intent(activity, Streaming_Activity_VideoDownloader.class);
            // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so tapping the notification reuses this
            // screen instead of stacking another copy on top.
            intent.addFlags(67108864);
            intent.putExtra("Notification", str);
            // FLAG_ONE_SHOT makes the pending intent usable once; a second tap after it fires does
            // nothing.
            PendingIntent activity2 = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_ONE_SHOT);
            NotificationManager notificationManager = (NotificationManager) activity.getSystemService("notification");
            // Channels exist only from API 26; creating one with an existing id just updates it,
            // so calling this on every link is harmless.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel notificationChannel = new NotificationChannel(getResources().getString(R.string.app_name), getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, getResources().getString(R.string.app_name));
            // Flag 16 is Notification.FLAG_AUTO_CANCEL, so the notification is dismissed when
            // tapped.
            builder.setAutoCancel(true);
            builder.setSmallIcon(R.drawable.app_icon);
            builder.setColor(getResources().getColor(R.color.black));
            builder.setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), R.drawable.app_icon));
            builder.setDefaults(-1);
            builder.setPriority(1);
            builder.setContentTitle("Copied text");
            builder.setContentText(str);
            builder.setChannelId(getResources().getString(R.string.app_name));
            builder.setContentIntent(activity2);
            // Fixed id 1 means each new copied link replaces the previous notification.
            notificationManager.notify(1, builder.build());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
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
                VideoDownloaderOpenDownloads buttonListener = new VideoDownloaderOpenDownloads(Streaming_Activity_VideoDownloader.this);
                AdManager.getInstance(Streaming_Activity_VideoDownloader.this).showInterstitial(Streaming_Activity_VideoDownloader.this, buttonListener, "", AdManager.forwardAdType);
            }
        });

        this.clipboard = (ClipboardManager) this.activity.getSystemService("clipboard");
        // Each extra is fed to handleLink, so a share intent with several string extras can
        // trigger several site openings in one launch.
        if (this.activity.getIntent().getExtras() != null) {
            // copiedText is reset once, so the TEXT or Notification link stays for a site that
            // opens later, after the storage permission is answered.
            this.copiedText = "";
            for (String next : this.activity.getIntent().getExtras().keySet()) {
                this.currentExtraKey = next;
                // A shared text may be styled, so it is read as a CharSequence; a non-text extra
                // reads as "null", which names no site.
                String string = String.valueOf(this.activity.getIntent().getExtras().getCharSequence(this.currentExtraKey));
                if (next.equals("android.intent.extra.TEXT") || next.equals("Notification")) {
                    String str = this.currentExtraKey;
                    copiedText = String.valueOf(activity.getIntent().getExtras().getCharSequence(str));
                    // Shared text often wraps the link in a caption; only the first URL is kept,
                    // or "" if none is found.
                    copiedText = extractUrl(copiedText);
                }
                handleLink(string);
            }
        }

        ClipboardManager clipboardManager = this.clipboard;
        if (clipboardManager != null) {
            clipboardManager.addPrimaryClipChangedListener(clipboardListener = new VideoDownloaderClipboardListener(this));
        }
        if (Build.VERSION.SDK_INT >= 23) {
            // Request code 0 matches no branch, so this only asks for storage access up front and
            // opens nothing.
            checkStoragePermission(0);
        }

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


    public void openInstagram() {
        Intent intent = new Intent(activity, Streaming_Activity_Instagram.class);
        intent.putExtra("CopyIntent", this.copiedText);

        AdManager.ClickAction buttonListener = () -> Streaming_Activity_VideoDownloader.this.startActivity(intent);

        AdManager.getInstance(this).showInterstitial(this, buttonListener, "", AdManager.forwardAdType);

    }

    public void openShareChat() {
        Intent intent = new Intent(activity, Streaming_Activity_ShareChat.class);
        intent.putExtra("CopyIntent", this.copiedText);

        AdManager.ClickAction buttonListener = () -> Streaming_Activity_VideoDownloader.this.startActivity(intent);

        AdManager.getInstance(this).showInterstitial(this, buttonListener, "", AdManager.forwardAdType);

    }

    /**
     * Order matters: the first matching site wins. Facebook takes facebook.com and its short
     * fb.watch links, as its screen does.
     */
    public final void handleLink(String str) {
        try {
            if (str.contains("instagram.com")) {
                // On API 23+ the site is opened by checkStoragePermission, either at once or later
                // from onRequestPermissionsResult with the same request code.
                if (Build.VERSION.SDK_INT >= 23) {
                    checkStoragePermission(101);
                } else {
                    openInstagram();
                }
            }
            else if (str.contains("facebook.com") || str.contains("fb.watch")) {
                if (Build.VERSION.SDK_INT >= 23) {
                    checkStoragePermission(104);
                } else {
                    openFacebook();
                }
            } else if (str.contains("tiktok.com")) {
                if (Build.VERSION.SDK_INT >= 23) {
                    checkStoragePermission(103);
                } else {
                    openTikTok();
                }
            } else if (str.contains("twitter.com")) {
                if (Build.VERSION.SDK_INT >= 23) {
                    checkStoragePermission(106);
                } else {
                    openTwitter();
                }
            }
            else if (str.contains("sharechat")) {
                if (Build.VERSION.SDK_INT >= 23) {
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

        AdManager.ClickAction buttonListener = () -> Streaming_Activity_VideoDownloader.this.startActivity(intent);

        AdManager.getInstance(this).showInterstitial(this, buttonListener, "", AdManager.forwardAdType);

    }

    public void openTwitter() {
        Intent intent = new Intent(activity, Streaming_Activity_Twitter.class);
        intent.putExtra("CopyIntent", this.copiedText);

        AdManager.ClickAction buttonListener = () -> Streaming_Activity_VideoDownloader.this.startActivity(intent);

        AdManager.getInstance(this).showInterstitial(this, buttonListener, "", AdManager.forwardAdType);

    }

    public void openWhatsApp() {


        // Android 11 (API 30) and later use a separate WhatsApp screen; copiedText is not passed
        // to either one.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ) {

            Intent intent = new Intent(activity, Streaming_Activity_Whatsapp11.class);
            AdManager.ClickAction buttonListener = () -> Streaming_Activity_VideoDownloader.this.startActivity(intent);

            AdManager.getInstance(this).showInterstitial(this, buttonListener, "", AdManager.forwardAdType);

        } else {

            Intent intent = new Intent(activity, Streaming_Activity_Whatsapp.class);
            AdManager.ClickAction buttonListener = () -> Streaming_Activity_VideoDownloader.this.startActivity(intent);

            AdManager.getInstance(this).showInterstitial(this, buttonListener, "", AdManager.forwardAdType);

        }

    }

    /**
     * Request codes: 101 Instagram, 102 WhatsApp, 103 TikTok, 104 Facebook, 106 Twitter, 107
     * ShareChat. These must match onRequestPermissionsResult. Returns false while permissions are
     * still being requested.
     */
    public final boolean checkStoragePermission(int i) {
        ArrayList arrayList = new ArrayList();
        for (String str : this.permissions) {
            // 0 is PackageManager.PERMISSION_GRANTED; only permissions not yet granted are
            // requested.
            if (ContextCompat.checkSelfPermission(this.activity, str) != 0) {
                arrayList.add(str);
            }
        }
        if (!arrayList.isEmpty()) {
            ActivityCompat.requestPermissions(this.activity, (String[]) arrayList.toArray(new String[arrayList.size()]), i);
            return false;
        }
        if (i == 101) {
            openInstagram();
        } else if (i == 102) {
            openWhatsApp();
        } else if (i == 103) {
            openTikTok();
        } else if (i == 104) {
            openFacebook();
        }
        else if (i == 106) {
            openTwitter();
        }

        else if (i == 107) {
            openShareChat();
        }

        return true;
    }

    /**
     * Back goes through a back-type interstitial; the activity finishes only from the ad callback.
     */
    public void onBackPressed(){
        AdManager.ClickAction buttonListener = () -> Streaming_Activity_VideoDownloader.this.finish();
        AdManager.getInstance(this).showInterstitial(this, buttonListener, "", AdManager.backAdType);
    }

    @Override
    public void onClick(View view) {
        int i;
        switch (view.getId()) {
            case R.id.llFacebook:
                if (Build.VERSION.SDK_INT >= 23) {
                    i = 104;
                    checkStoragePermission(i);
                    return;
                } else {
                    openFacebook();
                    return;
                }
            case R.id.llInstagram:
                if (Build.VERSION.SDK_INT >= 23) {
                    i = 101;
                    checkStoragePermission(i);
                    return;
                } else {
                    openInstagram();
                    return;
                }
            case R.id.llSharechat:
                if (Build.VERSION.SDK_INT >= 23) {
                    i = 107;
                    checkStoragePermission(i);
                    return;
                } else {
                    openShareChat();
                    return;
                }
            case R.id.llTikTok:
                if (Build.VERSION.SDK_INT >= 23) {
                    i = 103;
                    checkStoragePermission(i);
                    return;
                } else {
                    openTikTok();
                    return;
                }
            case R.id.llTwitter:
                if (Build.VERSION.SDK_INT >= 23) {
                    i = 106;
                    checkStoragePermission(i);
                    return;
                } else {
                    openTwitter();
                    return;
                }
            case R.id.llWhatsApp:
                if (Build.VERSION.SDK_INT >= 23) {
                    i = 102;
                    checkStoragePermission(i);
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
     * Only the first result is checked, so the site opens when the first requested permission is
     * granted, even if a later one in the array was denied.
     */
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (i == 101) {
            if (iArr.length > 0 && iArr[0] == 0) {
                openInstagram();
            }
        } else if (i == 102) {
            if (iArr.length > 0 && iArr[0] == 0) {
                openWhatsApp();
            }
        } else if (i == 103) {
            if (iArr.length > 0 && iArr[0] == 0) {
                openTikTok();
            }
        } else if (i == 104) {
            if (iArr.length > 0 && iArr[0] == 0) {
                openFacebook();
            }
        }
        else if (i == 106) {
            if (iArr.length > 0 && iArr[0] == 0) {
                openTwitter();
            }
        }


        else if (i == 107) {
            if (iArr.length > 0 && iArr[0] == 0) {
                openShareChat();
            }
        }

    }

    public void onResume() {
        super.onResume();
        // Refreshes the references in case the activity is resumed after fields were set
        // elsewhere; the clipboard listener added in onCreate stays on the old manager.
        this.activity = this;
        this.clipboard = (ClipboardManager) getSystemService("clipboard");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener holds this screen; a new one is added when the screen is created again.
        if (clipboardListener != null) {
            clipboard.removePrimaryClipChangedListener(clipboardListener);
        }
    }

    public void openFacebook() {
        Intent intent = new Intent(activity, Streaming_Activity_Facebook.class);
        intent.putExtra("CopyIntent", this.copiedText);

        AdManager.ClickAction buttonListener = () -> Streaming_Activity_VideoDownloader.this.startActivity(intent);

        AdManager.getInstance(this).showInterstitial(this, buttonListener, "", AdManager.forwardAdType);

    }

}
