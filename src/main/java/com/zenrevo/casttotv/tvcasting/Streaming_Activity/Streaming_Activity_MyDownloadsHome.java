/*
 * Shows six download-folder tiles and opens Streaming_Activity_MyDownloadsData for the tapped one,
 * passing a folder from AppUtils and a title as extras. On Android M and above, each tap first
 * goes through checkPermissionsThenOpen. That method either requests the missing storage
 * permissions under a tile-specific request code or, if all are granted, opens the folder at once.
 * onRequestPermissionsResult maps the same codes back to the same open methods. Below M, a tap
 * opens the folder directly. Every open and the back press run behind an AdManager interstitial,
 * with startActivity or finish placed inside the ClickAction's onComplete.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zenrevo.casttotv.tvcasting.R;

import app.ads.AdManager;
import app.util.AppUtils;
import app.util.CustomTabHelper;

import java.util.ArrayList;

public class Streaming_Activity_MyDownloadsHome extends Streaming_Activity_Base implements View.OnClickListener {

    /**
     * Self-reference used as the Context for permission checks, permission requests and the
     * intents. It is set in onCreate before the first permission check and set again in onResume.
     */
    public Streaming_Activity_MyDownloadsHome activity;


    @Override
    public void onBackPressed() {
        // finish() runs only from onComplete, so the screen closes once AdManager calls that
        // action back.
        AdManager.getInstance(this).showInterstitial(Streaming_Activity_MyDownloadsHome.this
                , new AdManager.ClickAction() {
                    @Override
                    public void onComplete() {
                        finish();
                    }
                }, "", AdManager.backPressAdType);
    }


    /**
     * Both storage permissions are checked in this order, which also fixes the order of any
     * request, so the first grant result refers to the first missing entry here.
     */
    public String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.streaming_activity_my_downloads);

        // Must come before checkPermissionsThenOpen(0) below, which reads activity; until this
        // line the field is null.
        this.activity = this;

        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));


        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();

            }
        });


        if (AdManager.qurekaStatus == 1) {
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);

            findViewById(R.id.ivQureka).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CustomTabHelper.openCustomTab(Streaming_Activity_MyDownloadsHome.this);


                }
            });

        }

        // Request code 0 matches none of the open branches, so this only asks for missing
        // permissions at startup. If all are already held, it returns true and nothing opens.
        // Below M no check is made, since permissions there are granted at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissionsThenOpen(0);
        }

        // All six tiles share this activity's onClick, which tells them apart by view id.
        findViewById(R.id.llInstagram).setOnClickListener(this);
        findViewById(R.id.llWhatsApp).setOnClickListener(this);
        findViewById(R.id.llTikTok).setOnClickListener(this);
        findViewById(R.id.llFacebook).setOnClickListener(this);
        findViewById(R.id.llTwitter).setOnClickListener(this);
        findViewById(R.id.llSharechat).setOnClickListener(this);

    }

    @Override
    public void onResume() {

        super.onResume();
        this.activity = this;

    }



    /**
     * Each open method builds its intent up front and starts it only inside onComplete. The six
     * methods differ only in the AppUtils folder and the title passed along.
     */
    public void openWhatsappDownloads() {
        final Intent intent = new Intent(activity, Streaming_Activity_MyDownloadsData.class);
        // The extra keys "filepath" and "appname" must match the keys
        // Streaming_Activity_MyDownloadsData reads in onCreate.
        intent.putExtra("filepath", AppUtils.whatsappDir.getAbsolutePath());
        intent.putExtra("appname", "Whatsapp Downloads");
        AdManager.getInstance(this).showInterstitial(Streaming_Activity_MyDownloadsHome.this
                , new AdManager.ClickAction() {
                    @Override
                    public void onComplete() {
                        startActivity(intent);
                    }
                }, "", AdManager.clickAdType);
    }
    public void openInstagramDownloads() {
        final Intent intent = new Intent(activity, Streaming_Activity_MyDownloadsData.class);
        intent.putExtra("filepath", AppUtils.instagramDir.getAbsolutePath());
        intent.putExtra("appname", "Instagram Downloads");
        AdManager.getInstance(this).showInterstitial(Streaming_Activity_MyDownloadsHome.this
                , new AdManager.ClickAction() {
                    @Override
                    public void onComplete() {
                        startActivity(intent);
                    }
                }, "", AdManager.clickAdType);
    }
    public void openShareChatDownloads() {
        final Intent intent = new Intent(activity, Streaming_Activity_MyDownloadsData.class);
        intent.putExtra("filepath", AppUtils.shareChatDir.getAbsolutePath());
        intent.putExtra("appname", "ShareChat Downloads");
        AdManager.getInstance(this).showInterstitial(Streaming_Activity_MyDownloadsHome.this
                , new AdManager.ClickAction() {
                    @Override
                    public void onComplete() {
                        startActivity(intent);
                    }
                }, "", AdManager.clickAdType);
    }
    public void openTikTokDownloads() {
        final Intent intent = new Intent(activity, Streaming_Activity_MyDownloadsData.class);
        intent.putExtra("filepath", AppUtils.tikTokDir.getAbsolutePath());
        intent.putExtra("appname", "TiKTok Downloads");
        AdManager.getInstance(this).showInterstitial(Streaming_Activity_MyDownloadsHome.this
                , new AdManager.ClickAction() {
                    @Override
                    public void onComplete() {
                        startActivity(intent);
                    }
                }, "", AdManager.clickAdType);
    }
    public void openTwitterDownloads() {
        final Intent intent = new Intent(activity, Streaming_Activity_MyDownloadsData.class);
        intent.putExtra("filepath", AppUtils.twitterDir.getAbsolutePath());
        intent.putExtra("appname", "Twitter Downloads");
        AdManager.getInstance(this).showInterstitial(Streaming_Activity_MyDownloadsHome.this
                , new AdManager.ClickAction() {
                    @Override
                    public void onComplete() {
                        startActivity(intent);
                    }
                }, "", AdManager.clickAdType);
    }
    public void openFacebookDownloads() {
        final Intent intent = new Intent(activity, Streaming_Activity_MyDownloadsData.class);
        intent.putExtra("filepath", AppUtils.facebookDir.getAbsolutePath());
        intent.putExtra("appname", "Facebook Downloads");
        AdManager.getInstance(this).showInterstitial(Streaming_Activity_MyDownloadsHome.this
                , new AdManager.ClickAction() {
                    @Override
                    public void onComplete() {
                        startActivity(intent);
                    }
                }, "", AdManager.clickAdType);
    }


    // Requests missing storage permissions; once all are granted, opens the downloads for the request code
    public final boolean checkPermissionsThenOpen(int requestCode) {



        // Collects only the permissions not yet granted, so the request below never asks again for
        // one already held.
        ArrayList<String> notGrantedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                notGrantedPermissions.add(permission);
            }
        }

        if (!notGrantedPermissions.isEmpty()) {
            // Returns false while the system dialog is pending; the open for this code then
            // happens, if at all, in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, notGrantedPermissions.toArray(new String[notGrantedPermissions.size()]), requestCode);
            return false;
        } else {
            // The same codes that onClick sends choose the open method. Any other code, such as
            // the 0 from onCreate, opens nothing but still returns true.
            if (requestCode == 101) {
                openInstagramDownloads();
            } else if (requestCode == 102) {
                openWhatsappDownloads();
            } else if (requestCode == 103) {
                openTikTokDownloads();
            } else if (requestCode == 104) {
                openFacebookDownloads();
            } else if (requestCode == 106) {
                openTwitterDownloads();
            } else if (requestCode == 107) {
                openShareChatDownloads();
            }
            return true;
        }
    }

    @Override
    public void onClick(View v) {

        // Example: tapping llFacebook on Android M or later calls checkPermissionsThenOpen(104).
        // With both permissions held, the folder opens now; otherwise the dialog appears and
        // onRequestPermissionsResult handles code 104.
        switch (v.getId()) {


            case R.id.llFacebook:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionsThenOpen(104);
                } else {
                    openFacebookDownloads();
                }
                break;

            case R.id.llInstagram:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionsThenOpen(101);
                } else {
                    openInstagramDownloads();
                }
                break;

            case R.id.llSharechat:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionsThenOpen(107);
                } else {
                    openShareChatDownloads();
                }
                break;

            case R.id.llTikTok:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionsThenOpen(103);
                } else {
                    openTikTokDownloads();
                }
                break;

            case R.id.llTwitter:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionsThenOpen(106);
                } else {
                    openTwitterDownloads();
                }
                break;

            case R.id.llWhatsApp:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionsThenOpen(102);
                } else {
                    openWhatsappDownloads();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each branch opens its folder only when the result array is non-empty and its first entry
        // is a grant. Android delivers an empty array when the request is cancelled, so that case
        // opens nothing. Code 0 from onCreate has no branch and only reaches the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 101) {
            // Example: if only READ_EXTERNAL_STORAGE was missing, grantResults has one entry for
            // it, and granting that entry calls openInstagramDownloads.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                openInstagramDownloads();
            }
        } else if (requestCode == 102) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                openWhatsappDownloads();
            }
        } else if (requestCode == 103) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                openTikTokDownloads();
            }
        } else if (requestCode == 104) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                openFacebookDownloads();
            }
        } else if (requestCode == 106) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                openTwitterDownloads();
            }
        } else if (requestCode == 107) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                openShareChatDownloads();
            }
        }
    }

}
