package app.streaming.listeners;

import android.content.Intent;

import app.ads.AdManager;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Exit;

/** Opens the exit screen from the activity of {@link SkipExitClick}. */
public final class SkipExitLauncher implements AdManager.ClickAction {
    /**
     * The activity is reached through the owner's skip field each time onComplete runs.
     */
    public final SkipExitClick owner;

    public SkipExitLauncher(SkipExitClick owner) {
        this.owner = owner;
    }

    /**
     * Runs when the click action fires and starts the exit screen from the owner's activity.
     */
    @Override
    public final void onComplete() {
        // owner.skip is read each time this runs, not captured at construction, so it must be set
        // by then.
        owner.skip.startActivity(
                new Intent(owner.skip, Streaming_Activity_Exit.class)
        );
    }
}
