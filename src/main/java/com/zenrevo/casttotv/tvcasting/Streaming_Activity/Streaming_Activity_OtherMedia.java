/*
 * Offers six site tiles, each of which opens Streaming_Activity_Search on a fixed home page behind
 * an AdManager interstitial. A tile listener builds a fresh intent to the search screen with the
 * page in its "URL" extra. It then passes showInterstitial a per-site launcher holding the
 * listener and that intent, together with AdManager.clickAdType. Back navigation runs through a
 * backPressAdType interstitial whose onComplete finishes the screen.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenrevo.casttotv.tvcasting.R;

import app.ads.AdManager;
import app.streaming.listeners.OtherMediaFacebookLauncher;
import app.streaming.listeners.OtherMediaInstagramLauncher;
import app.streaming.listeners.OtherMediaWhatsAppLauncher;
import app.streaming.listeners.OtherMediaTwitterLauncher;
import app.streaming.listeners.OtherMediaShareChatLauncher;
import app.streaming.listeners.OtherMediaYoutubeLauncher;
import app.util.CustomTabHelper;

public class Streaming_Activity_OtherMedia extends Streaming_Activity_Base {
    /** The tile listeners; each launcher starts its intent from the listener's activity. */
    public abstract class MediaClickListener implements View.OnClickListener {
        /**
         * Captured when each listener is constructed in onCreate, so it always refers to the
         * activity that registered the tile.
         */
        public final Streaming_Activity_OtherMedia activity = Streaming_Activity_OtherMedia.this;
    }
    /**
     * The six tile types add no members beyond MediaClickListener; being abstract, each tile
     * supplies its onClick in an anonymous subclass.
     */
    public abstract class FacebookTileListener extends MediaClickListener {}
    public abstract class InstagramTileListener extends MediaClickListener {}
    public abstract class WhatsAppTileListener extends MediaClickListener {}
    public abstract class TwitterTileListener extends MediaClickListener {}
    public abstract class ShareChatTileListener extends MediaClickListener {}
    public abstract class YoutubeTileListener extends MediaClickListener {}

    @Override
    public void onBackPressed() {
        // finish() is reached only through onComplete, so the screen stays open until AdManager
        // calls that action back.
        AdManager.getInstance(this).showInterstitial(Streaming_Activity_OtherMedia.this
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
        setContentView(R.layout.streaming_activity_other_media);

        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));

        // The back icon reuses onBackPressed and so shares its interstitial.
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();

            }
        });

        // Only a status of exactly 1 shows ivQureka and gives it a tap handler; otherwise it keeps
        // its layout visibility.
        if (AdManager.qurekaStatus == 1) {
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);

            findViewById(R.id.ivQureka).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CustomTabHelper.openCustomTab(Streaming_Activity_OtherMedia.this);


                }
            });

        }


        findViewById(R.id.llFacebook).setOnClickListener(new FacebookTileListener() {
            @Override
            public void onClick(View v) {

                // The intent is built on every tap, so each launch gets a new one, and the page
                // travels under the key "URL".
                Intent intent = new Intent(Streaming_Activity_OtherMedia.this, Streaming_Activity_Search.class);
                intent.putExtra("URL", "https://www.facebook.com/");
                // The "this" passed here is the click listener; its launcher starts the intent from its activity.
                AdManager.getInstance(Streaming_Activity_OtherMedia.this).showInterstitial(Streaming_Activity_OtherMedia.this, new OtherMediaFacebookLauncher(this, intent), "", AdManager.clickAdType);


            }
        });

        findViewById(R.id.llInstagram).setOnClickListener(new InstagramTileListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Streaming_Activity_OtherMedia.this, Streaming_Activity_Search.class);
                intent.putExtra("URL", "https://www.instagram.com/");
                // Same pattern as the tile above; only the page in the "URL" extra and the
                // launcher class change.
                AdManager.getInstance(Streaming_Activity_OtherMedia.this).showInterstitial(Streaming_Activity_OtherMedia.this, new OtherMediaInstagramLauncher(this, intent), "", AdManager.clickAdType);


            }
        });

        findViewById(R.id.llWhatsApp).setOnClickListener(new WhatsAppTileListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Streaming_Activity_OtherMedia.this, Streaming_Activity_Search.class);
                intent.putExtra("URL", "https://web.whatsApp.com/");
                AdManager.getInstance(Streaming_Activity_OtherMedia.this).showInterstitial(Streaming_Activity_OtherMedia.this, new OtherMediaWhatsAppLauncher(this, intent), "", AdManager.clickAdType);


            }
        });

        findViewById(R.id.llTwitter).setOnClickListener(new TwitterTileListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Streaming_Activity_OtherMedia.this, Streaming_Activity_Search.class);
                intent.putExtra("URL", "https://www.twitter.com/");
                AdManager.getInstance(Streaming_Activity_OtherMedia.this).showInterstitial(Streaming_Activity_OtherMedia.this, new OtherMediaTwitterLauncher(this, intent), "", AdManager.clickAdType);


            }
        });

        findViewById(R.id.llSharechat).setOnClickListener(new ShareChatTileListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Streaming_Activity_OtherMedia.this, Streaming_Activity_Search.class);
                intent.putExtra("URL", "https://www.sharechat.com/");
                AdManager.getInstance(Streaming_Activity_OtherMedia.this).showInterstitial(Streaming_Activity_OtherMedia.this, new OtherMediaShareChatLauncher(this, intent), "", AdManager.clickAdType);


            }
        });

        // Same pattern for the last tile, giving six tiles in total, each with its own launcher
        // class.
        findViewById(R.id.llYoutube).setOnClickListener(new YoutubeTileListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Streaming_Activity_OtherMedia.this, Streaming_Activity_Search.class);
                intent.putExtra("URL", "https://www.youtube.com/");
                AdManager.getInstance(Streaming_Activity_OtherMedia.this).showInterstitial(Streaming_Activity_OtherMedia.this, new OtherMediaYoutubeLauncher(this, intent), "", AdManager.clickAdType);


            }
        });


    }
}
