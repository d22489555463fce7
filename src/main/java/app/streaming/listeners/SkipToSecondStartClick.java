/*
 * AdManager click action on the skip screen. When onComplete is called, it starts the second start
 * screen, using the skip activity as both the context and the Intent source.
 */
package app.streaming.listeners;

import android.content.Intent;

import app.ads.AdManager;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_SecondStart;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Skip;

public final class SkipToSecondStartClick implements AdManager.ClickAction {
    public final Streaming_Activity_Skip activity;
    public SkipToSecondStartClick(Streaming_Activity_Skip activity) {
        this.activity = activity;
    }
    @Override
    public final void onComplete() {
        activity.startActivity( new Intent( activity, Streaming_Activity_SecondStart.class ) );
    }
}
