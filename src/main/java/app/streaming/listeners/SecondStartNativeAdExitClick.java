/*
 * Handles the exit button on the second start screen: hideExit runs first, then ad mode 1 shows
 * the second-start interstitial with SecondStartNativeAdExitLauncher as the completion action, and
 * any other mode opens Streaming_Activity_Exit directly.
 */
package app.streaming.listeners;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Exit;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_SecondStart;

public class SecondStartNativeAdExitClick implements View.OnClickListener {

    public final Streaming_Activity_SecondStart activity;

    public SecondStartNativeAdExitClick(Streaming_Activity_SecondStart secondStartActivity) {
        activity = secondStartActivity;
    }

    @Override
    public void onClick(View v) {
        Streaming_Activity_SecondStart.hideExit(activity);
        // Only mode 1 goes through an ad; every other adMode value skips it.
        if (AdManager.adMode == 1) {
            AdManager.getInstance(activity)
                    .showInterstitial(activity, new SecondStartNativeAdExitLauncher(SecondStartNativeAdExitClick.this), "", AdManager.secondStartAdId);
        } else {
            activity.startActivity(new Intent(activity, Streaming_Activity_Exit.class));
        }
    }
}
