/*
 * Shows the guide screen with a native ad and a native banner loaded into their placeholders, plus
 * an extra icon that opens a custom tab only when AdManager.qurekaEnabled is 1. Both the back
 * arrow and the system back go through onBackPressed, which shows an interstitial and finishes
 * only when it reports completion.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.os.Bundle;
import android.view.View;

import com.zenrevo.casttotv.tvcasting.R;

import app.ads.AdManager;
import app.util.CustomTabHelper;

public class Streaming_Activity_Guide extends Streaming_Activity_Base {

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitial(Streaming_Activity_Guide.this, new AdManager.ClickAction() {
            @Override
            public void onComplete() {
                finish();
            }
        }, "", AdManager.interstitialId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streaming_activity_guide);

        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));

        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));

        // Any other value leaves the icon with its layout visibility and no click handler.
        if (AdManager.qurekaEnabled == 1) {
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
            findViewById(R.id.ivQureka).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomTabHelper.openCustomTab(Streaming_Activity_Guide.this);
                }
            });
        }

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }


}
