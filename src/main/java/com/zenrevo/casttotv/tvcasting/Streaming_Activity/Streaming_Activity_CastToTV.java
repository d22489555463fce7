/*
 * Shows the cast-to-TV screen with native and banner ads, a back control, an optional logo link
 * and two actions: connecting to a TV and picking a Wi-Fi network. The connect action and leaving
 * the screen both go through AdManager.showInterstitial, which is given a completion action. For
 * connect, that action is a CastToTvConnectClick built on this activity; for back, it is an action
 * that finishes the activity.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;

import com.zenrevo.casttotv.tvcasting.R;

import app.ads.AdManager;
import app.streaming.listeners.CastToTvConnectClick;
import app.util.CustomTabHelper;

public class Streaming_Activity_CastToTV extends Streaming_Activity_Base {

    //region <Base>

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streaming_activity_cast_to_tv);

        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));//Banner Add

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        //region <Logos>
        if (AdManager.QUREKA_ENABLED == 1) {
            // The logo keeps its layout visibility unless the static flag is exactly 1; only then
            // is it shown and given a click that opens a custom tab.
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
            findViewById(R.id.ivQureka).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomTabHelper.openCustomTab(Streaming_Activity_CastToTV.this);
                }
            });
        }
        //endregion
        findViewById(R.id.ivConnectToTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomTabHelper.animatePress(view);
                AdManager.getInstance(Streaming_Activity_CastToTV.this).showInterstitial(Streaming_Activity_CastToTV.this, new CastToTvConnectClick(Streaming_Activity_CastToTV.this), "", AdManager.CONNECT_AD_TYPE);
            }
        });
        findViewById(R.id.ivConnectToWifi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomTabHelper.animatePress(view);
                // Opens the system Wi-Fi picker directly, with no interstitial in front, unlike
                // the connect-to-TV button.
                Streaming_Activity_CastToTV.this.startActivity(new Intent(WifiManager.ACTION_PICK_WIFI_NETWORK));
            }
        });
    }

    //endregion


    //region <Base>

    @Override
    public void onBackPressed() {
        // The activity finishes only inside the completion action, so the back press has no effect
        // until the interstitial step calls onComplete.
        AdManager.getInstance(this).showInterstitial(this, new AdManager.ClickAction() {
            @Override
            public void onComplete() {
                Streaming_Activity_CastToTV.this.finish();
            }
        }, "", AdManager.BACK_AD_TYPE);
    }

    //endregion

}
