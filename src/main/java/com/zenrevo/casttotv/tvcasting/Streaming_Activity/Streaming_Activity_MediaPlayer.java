/*
 * Shows a menu of four media tiles and routes each tap through an AdManager interstitial before
 * moving on. Each tile listener calls CustomTabHelper.animatePress on the tapped view. It then
 * passes AdManager.showInterstitial a click action built from this screen, with
 * AdManager.clickAdType. Back navigation works the same way, using backPressAdType and an action
 * that finishes the screen. The other-media tile is also gated on
 * ADS_SplashActivity.featureStatus, which is read at tap time, and shows a short toast when the
 * gate is closed.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.zenrevo.casttotv.tvcasting.R;

import app.ads.AdManager;
import app.streaming.listeners.MediaPlayerToVideoPlayerClick;
import app.streaming.listeners.MediaPlayerToGalleryClick;
import app.streaming.listeners.MediaPlayerToAudioClick;
import app.streaming.listeners.OtherMediaLauncher;
import app.util.CustomTabHelper;

public class Streaming_Activity_MediaPlayer extends Streaming_Activity_Base {

    /** The other-media tile's listener; OtherMediaLauncher starts the screen from its activity. */
    public abstract class OtherMediaClickListener implements View.OnClickListener {
        public final Streaming_Activity_MediaPlayer activity = Streaming_Activity_MediaPlayer.this;
    }

    @Override
    public void onBackPressed() {
        // finish() sits inside the ClickAction's onComplete, so the screen closes only when
        // AdManager calls that action back, not directly on the back press.
        AdManager.getInstance(this).showInterstitial(Streaming_Activity_MediaPlayer.this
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
        setContentView(R.layout.streaming_activity_media_player);

        // Both native ad slots are filled after setContentView, because findViewById needs the
        // inflated layout to return their containers.
        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));

        // The toolbar back icon reuses onBackPressed, so it goes through the same interstitial
        // before the screen closes.
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();

            }
        });


        // Only a status of exactly 1 shows ivQureka and wires its tap; any other value leaves the
        // icon at its layout visibility with no click handler.
        if (AdManager.qurekaStatus == 1) {
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);

            findViewById(R.id.ivQureka).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CustomTabHelper.openCustomTab(Streaming_Activity_MediaPlayer.this);

                }
            });

        }

        findViewById(R.id.llVideoPlayer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CustomTabHelper.animatePress(view);


                // A new MediaPlayerToVideoPlayerClick is built on every tap from this activity and
                // handed to showInterstitial as the action for this tap.
                AdManager.getInstance(Streaming_Activity_MediaPlayer.this).showInterstitial(Streaming_Activity_MediaPlayer.this, new MediaPlayerToVideoPlayerClick(Streaming_Activity_MediaPlayer.this), "", AdManager.clickAdType);

            }
        });

        findViewById(R.id.llImageGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CustomTabHelper.animatePress(view);


                AdManager.getInstance(Streaming_Activity_MediaPlayer.this).showInterstitial(Streaming_Activity_MediaPlayer.this, new MediaPlayerToGalleryClick(Streaming_Activity_MediaPlayer.this), "", AdManager.clickAdType);

            }
        });

        findViewById(R.id.llAudioPlayer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CustomTabHelper.animatePress(view);


                AdManager.getInstance(Streaming_Activity_MediaPlayer.this).showInterstitial(Streaming_Activity_MediaPlayer.this, new MediaPlayerToAudioClick(Streaming_Activity_MediaPlayer.this), "", AdManager.clickAdType);

            }
        });

        findViewById(R.id.llOtherMediaPlayer).setOnClickListener(new OtherMediaClickListener() {
            @Override
            public void onClick(View view) {

                CustomTabHelper.animatePress(view);


                // The other media player is only offered when the ad SDK enables it
                if (ADS_SplashActivity.featureStatus == 1) {
                    // Passing this gives the launcher the anonymous OtherMediaClickListener
                    // itself, not the activity; the listener's final activity field is what ties
                    // it back to this screen.
                    AdManager.getInstance(Streaming_Activity_MediaPlayer.this).showInterstitial(Streaming_Activity_MediaPlayer.this, new OtherMediaLauncher(this), "", AdManager.clickAdType);
                } else {
                    // When featureStatus holds any value other than 1, no interstitial is
                    // requested and only the toast appears.
                    Toast.makeText(Streaming_Activity_MediaPlayer.this, "Coming Soon...", Toast.LENGTH_SHORT).show();
                }


            }
        });

    }
}
