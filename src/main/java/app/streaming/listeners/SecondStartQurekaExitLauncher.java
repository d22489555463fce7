package app.streaming.listeners;

import android.content.Intent;

import app.ads.AdManager;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Exit;

/** Opens the exit screen from the activity of {@link SecondStartQurekaExitClick}. */
public final class SecondStartQurekaExitLauncher implements AdManager.ClickAction {
    /**
     * The activity is read through this reference each time onComplete runs, so it must still be set
     * when the click action fires.
     */
    public final SecondStartQurekaExitClick owner;

    public SecondStartQurekaExitLauncher(SecondStartQurekaExitClick owner) {
        this.owner = owner;
    }

    /**
     * Runs when the click action fires and starts the exit screen from the owner's activity.
     */
    @Override
    public final void onComplete() {
        // The context and the starting activity both come from the owner, so the exit screen opens
        // from the second start screen.
        owner.activity.startActivity(
                new Intent(owner.activity, Streaming_Activity_Exit.class)
        );
    }
}
