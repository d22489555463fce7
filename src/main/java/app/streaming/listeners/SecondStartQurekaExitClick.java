/*
 * Handles the exit button on the second start screen: the exit view is hidden first, then ad mode
 * 1 shows the second-start interstitial, giving its own launcher class built on this listener as
 * the completion action. Every other ad mode starts Streaming_Activity_Exit directly.
 */
package app.streaming.listeners;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Exit;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_SecondStart;

/**
 * Exit button like SecondStartNativeAdExitClick, but the ad path finishes through SecondStartQurekaExitLauncher.
 */
public class SecondStartQurekaExitClick implements View.OnClickListener {

    public final Streaming_Activity_SecondStart activity;

    public SecondStartQurekaExitClick(Streaming_Activity_SecondStart secondStartActivity) {
        activity = secondStartActivity;
    }

    @Override
    public void onClick(View v) {
        // Both branches follow this call, so the exit view is hidden whether or not an ad is
        // shown.
        Streaming_Activity_SecondStart.hideExit(activity);
        if (AdManager.adMode == 1) {
            AdManager.getInstance(activity)
                    .showInterstitial(activity, new SecondStartQurekaExitLauncher(SecondStartQurekaExitClick.this), "", AdManager.secondStartAdId);
        } else {
            activity.startActivity(new Intent(activity, Streaming_Activity_Exit.class));
        }
    }
}
