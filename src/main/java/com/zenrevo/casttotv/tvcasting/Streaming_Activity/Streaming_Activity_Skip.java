package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.zenrevo.casttotv.tvcasting.R;

import app.ads.AdManager;
import app.streaming.listeners.SkipToSecondStartClick;
import app.streaming.listeners.SkipExitClick;
import app.streaming.listeners.SkipPlayAndWinClick;
import app.streaming.listeners.SkipMoreGamesClick;

/**
 * The screen before the start screen when the config's skipScreenStatus is 1: start goes on to
 * SecondStart after the ad, the two cards open the promo page, and back shows the exit panel.
 */
public class Streaming_Activity_Skip extends Streaming_Activity_Base {
    public LinearLayout exitLayout;

    /** Closes the exit panel before the exit screen opens. */
    public static void prepareExit(Streaming_Activity_Skip skip) {
        // Leaves the activity running; it only hides the panel.
        skip.exitLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streaming_activity_skip);
        // The static splash reference is finished here, so back from this screen cannot return to
        // the splash.
        if (Streaming_Activity_Splash.splashActivity != null) {
            Streaming_Activity_Splash.splashActivity.finish();
        }
        exitLayout = findViewById(R.id.ll_exit);
        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));
        // SecondStart opens through the listener passed to the interstitial, using startAdMode.
        findViewById(R.id.llStart).setOnClickListener(v ->
                AdManager.getInstance(this).showInterstitial(this, new SkipToSecondStartClick(this), "", AdManager.startAdMode));
        findViewById(R.id.cvHelper).setOnClickListener(new SkipPlayAndWinClick(this));
        findViewById(R.id.cvHelper2).setOnClickListener(new SkipMoreGamesClick(this));
        findViewById(R.id.tvExit).setOnClickListener(new SkipExitClick(this));
    }

    @Override
    public void onBackPressed() {
        // Back never leaves this screen. It only toggles the exit panel, and leaving goes through
        // tvExit.
        exitLayout.setVisibility(exitLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
