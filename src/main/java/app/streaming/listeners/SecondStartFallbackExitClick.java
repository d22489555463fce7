package app.streaming.listeners;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Exit;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_SecondStart;

/**
 * Exit button like SecondStartNativeAdExitClick, but the ad path finishes through SecondStartFallbackExitLauncher.
 */
public class SecondStartFallbackExitClick implements View.OnClickListener {

    public final Streaming_Activity_SecondStart activity;

    public SecondStartFallbackExitClick(Streaming_Activity_SecondStart secondStartActivity) {
        activity = secondStartActivity;
    }

    @Override
    public void onClick(View v) {
        Streaming_Activity_SecondStart secondActivity = activity;
        Streaming_Activity_SecondStart.hideExit(secondActivity);
        if (AdManager.adMode == 1) {
            AdManager.getInstance(secondActivity)
                    .showInterstitial(secondActivity, new SecondStartFallbackExitLauncher(SecondStartFallbackExitClick.this), "", AdManager.secondStartAdId);
        } else {
            secondActivity.startActivity(new Intent(secondActivity, Streaming_Activity_Exit.class));
        }
    }
}
