/*
 * Shows four tool tiles, each of which animates the tapped view and then asks AdManager for a
 * click interstitial. The interstitial carries a tool-specific action built from the tile's
 * listener. The status-saver tile picks its action by platform level: from Android 11 (API R) it
 * uses OpenWhatsapp11, and below that it wraps an intent for Streaming_Activity_Whatsapp in
 * OtherToolsIntentAction. Back navigation finishes the screen from the onComplete of a
 * backPressAdType interstitial.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.zenrevo.casttotv.tvcasting.R;

import app.ads.AdManager;
import app.streaming.listeners.OtherToolsFlashLightAction;
import app.streaming.listeners.OtherToolsWhatsappAction;
import app.streaming.listeners.OpenVideoDownloader;
import app.streaming.listeners.OpenWhatsapp11;
import app.streaming.listeners.OtherToolsIntentAction;
import app.util.CustomTabHelper;

public class Streaming_Activity_OtherTools extends Streaming_Activity_Base {

    /** The tool tiles' listeners; the launchers start their screens from the activity they hold. */
    public abstract class FlashLightClickListener implements View.OnClickListener {
        /**
         * Set as each listener is constructed, so it refers to the activity whose onCreate
         * registered the tile. The four listener classes are identical apart from their names.
         */
        public final Streaming_Activity_OtherTools activity = Streaming_Activity_OtherTools.this;
    }

    public abstract class WhatsappClickListener implements View.OnClickListener {
        public final Streaming_Activity_OtherTools activity = Streaming_Activity_OtherTools.this;
    }

    public abstract class DownloaderClickListener implements View.OnClickListener {
        public final Streaming_Activity_OtherTools activity = Streaming_Activity_OtherTools.this;
    }

    public abstract class StatusSaverClickListener implements View.OnClickListener {
        public final Streaming_Activity_OtherTools activity = Streaming_Activity_OtherTools.this;
    }

    @Override
    public void onBackPressed() {
        // The screen closes only when AdManager calls onComplete, not on the press itself.
        AdManager.getInstance(this).showInterstitial(Streaming_Activity_OtherTools.this
                , new AdManager.ClickAction() {
                    @Override
                    public void onComplete() {
                        finish();
                    }
                }, "", AdManager.backPressAdType);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.streaming_activity_other_tools);

        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));


        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();

            }
        });


        // Only a status of exactly 1 shows ivQureka and wires it; any other value leaves it at its
        // layout visibility with no handler.
        if (AdManager.qurekaStatus == 1) {
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);

            findViewById(R.id.ivQureka).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CustomTabHelper.openCustomTab(Streaming_Activity_OtherTools.this);


                }
            });

        }


        findViewById(R.id.llFlash).setOnClickListener(new FlashLightClickListener() {
            @Override
            public void onClick(View view) {

                // The press animation starts before the interstitial is requested, so it plays on
                // every tap whatever the ad call does.
                CustomTabHelper.animatePress(view);


                // this is the FlashLightClickListener, and it is handed to the action in place of
                // the activity.
                AdManager.getInstance(Streaming_Activity_OtherTools.this).showInterstitial(Streaming_Activity_OtherTools.this, new OtherToolsFlashLightAction(this), "", AdManager.clickAdType);

            }
        });

        findViewById(R.id.llWhatsapp).setOnClickListener(new WhatsappClickListener() {
            @Override
            public void onClick(View view) {

                CustomTabHelper.animatePress(view);


                AdManager.getInstance(Streaming_Activity_OtherTools.this).showInterstitial(Streaming_Activity_OtherTools.this, new OtherToolsWhatsappAction(this), "", AdManager.clickAdType);

            }
        });

        // This tile is found by ivVideoDownloader, an image view id, rather than by an ll-prefixed
        // row id like the first two tiles.
        findViewById(R.id.ivVideoDownloader).setOnClickListener(new DownloaderClickListener() {
            @Override
            public void onClick(View view) {

                CustomTabHelper.animatePress(view);


                AdManager.getInstance(Streaming_Activity_OtherTools.this).showInterstitial(Streaming_Activity_OtherTools.this, new OpenVideoDownloader(this), "", AdManager.clickAdType);

            }
        });

        findViewById(R.id.ivStatusSaver).setOnClickListener(new StatusSaverClickListener() {
            @Override
            public void onClick(View view) {

                CustomTabHelper.animatePress(view);


                // Example: on API 30 (R) or higher the tap goes to OpenWhatsapp11; on API 29 or
                // lower it goes to Streaming_Activity_Whatsapp through OtherToolsIntentAction.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                    AdManager.getInstance(Streaming_Activity_OtherTools.this).showInterstitial(Streaming_Activity_OtherTools.this, new OpenWhatsapp11(this), "", AdManager.clickAdType);

                } else {
                    // The intent is built before the ad call and handed to OtherToolsIntentAction
                    // together with the listener.
                    Intent whatsappIntent = new Intent(Streaming_Activity_OtherTools.this, Streaming_Activity_Whatsapp.class);
                    AdManager.getInstance(Streaming_Activity_OtherTools.this).showInterstitial(Streaming_Activity_OtherTools.this, new OtherToolsIntentAction(this, whatsappIntent), "", AdManager.clickAdType);
                }
            }
        });

    }
}
