/*
 * Handles the exit button on the skip screen: it first runs Streaming_Activity_Skip.prepareExit,
 * then either routes through an interstitial with a SkipExitLauncher action or opens the exit
 * screen directly.
 */
package app.streaming.listeners;

import android.content.Intent;
import android.view.View;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Exit;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Skip;

import app.ads.AdManager;

// Shows an ad before opening the exit screen when the ad mode is 1
public class SkipExitClick implements View.OnClickListener {
    public final Streaming_Activity_Skip skip;
    public SkipExitClick(Streaming_Activity_Skip skip) {
        this.skip = skip;
    }
    @Override
    public void onClick(View v) {
        // prepareExit runs before either branch, so it happens whether or not an ad is shown.
        Streaming_Activity_Skip.prepareExit(skip);
        if (AdManager.skipAdMode == 1) {
            AdManager.getInstance(skip).showInterstitial(skip, new SkipExitLauncher(this), "", AdManager.skipAdType);
        } else {
            skip.startActivity(new Intent(skip, Streaming_Activity_Exit.class));
        }
    }
}
