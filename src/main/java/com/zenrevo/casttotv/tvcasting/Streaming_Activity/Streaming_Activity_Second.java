/*
 * Shows a menu of five tiles and routes each tap through an interstitial before anything else
 * happens. Each tile plays a press animation and passes AdManager a listener object that acts once
 * the ad flow ends. The website tile is active only when ADS_SplashActivity.extraFeatureFlag is 1;
 * otherwise it shows a toast. Back shows its own interstitial and then finishes the activity.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.zenrevo.casttotv.tvcasting.R;

import app.ads.AdManager;
import app.streaming.listeners.SecondToCastToTvClick;
import app.streaming.listeners.SecondToGuideClick;
import app.streaming.listeners.SecondToMediaPlayerClick;
import app.streaming.listeners.SecondToOtherToolsClick;
import app.streaming.cast.tv.listeners.SecondToWebsiteCastClick;
import app.util.CustomTabHelper;

public class Streaming_Activity_Second extends Streaming_Activity_Base {
    @Override
    public void onBackPressed() {
        // finish runs only from onComplete, so the activity stays open until AdManager reports
        // that the ad flow is done.
        AdManager.getInstance(this).showInterstitial(this, new AdManager.ClickAction() {
            @Override
            public void onComplete() {
                finish();
            }
        }, "", AdManager.backPressAdMode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streaming_activity_second);
        // Two ad slots: a full native ad and a banner-style native ad.
        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));
        findViewById(R.id.ivCastToTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomTabHelper.animatePress(v);
                // Tile taps pass clickAdMode, while back passes backPressAdMode.
                AdManager.getInstance(Streaming_Activity_Second.this).showInterstitial(Streaming_Activity_Second.this, new SecondToCastToTvClick(Streaming_Activity_Second.this), "", AdManager.clickAdMode);
            }
        });
        findViewById(R.id.ivMediaPlayer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomTabHelper.animatePress(v);
                AdManager.getInstance(Streaming_Activity_Second.this).showInterstitial(Streaming_Activity_Second.this, new SecondToMediaPlayerClick(Streaming_Activity_Second.this), "", AdManager.clickAdMode);
            }
        });
        findViewById(R.id.ivWebsiteCast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomTabHelper.animatePress(v);
                // With any other flag value, the tile shows only the toast and no ad.
                if (ADS_SplashActivity.extraFeatureFlag == 1) {
                    AdManager.getInstance(Streaming_Activity_Second.this).showInterstitial(Streaming_Activity_Second.this, new SecondToWebsiteCastClick(Streaming_Activity_Second.this), "", AdManager.clickAdMode);
                } else {
                    // 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(Streaming_Activity_Second.this, "Coming Soon...", 0).show();
                }
            }
        });
        findViewById(R.id.ivOtherTools).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomTabHelper.animatePress(v);
                AdManager.getInstance(Streaming_Activity_Second.this).showInterstitial(Streaming_Activity_Second.this, new SecondToOtherToolsClick(Streaming_Activity_Second.this), "", AdManager.clickAdMode);
            }
        });
        findViewById(R.id.ivHowToUse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomTabHelper.animatePress(v);
                AdManager.getInstance(Streaming_Activity_Second.this).showInterstitial(Streaming_Activity_Second.this, new SecondToGuideClick(Streaming_Activity_Second.this), "", AdManager.clickAdMode);
            }
        });
    }
}
