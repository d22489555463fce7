/*
 * Runs as the completion step of an ad click action and moves from the second start screen to the
 * second screen. The activity is fixed at construction.
 */
package app.streaming.listeners;

import android.content.Intent;

import app.ads.AdManager;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Second;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_SecondStart;

import java.util.Objects;

/** Opens {@link Streaming_Activity_Second} from {@link Streaming_Activity_SecondStart}. */
public final class SecondStartToSecondClick implements AdManager.ClickAction {
    public final Streaming_Activity_SecondStart activity;

    public SecondStartToSecondClick(Streaming_Activity_SecondStart activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        // requireNonNull throws NullPointerException for a null activity before any intent is
        // built.
        Objects.requireNonNull(activity);
        activity.startActivity(
                new Intent(activity, Streaming_Activity_Second.class)
        );
    }
}
