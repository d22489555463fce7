/*
 * Runs as the completion step of an ad click action and starts the blink screen activity. It holds
 * the flash light screen's click listener and reads that listener's activity field each time
 * onComplete fires.
 */
package app.streaming.listeners;

import android.content.Intent;

import app.ads.AdManager;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_BlinkScreen;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_FlashLight;

/** Opens the blink screen from the flash light's click listener. */
public final class BlinkScreenLauncher implements AdManager.ClickAction {
    public final Streaming_Activity_FlashLight.BlinkScreenClickListener source;

    public BlinkScreenLauncher(Streaming_Activity_FlashLight.BlinkScreenClickListener source) {
        this.source = source;
    }

    @Override
    public final void onComplete() {
        // The intent is built against the listener's activity, so that field must still be set
        // when the ad flow finishes.
        source.activity.startActivity(
                new Intent(source.activity,
                        Streaming_Activity_BlinkScreen.class)
        );
    }
}
