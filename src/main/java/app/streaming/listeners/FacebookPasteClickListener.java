/*
 * Forwards a click on a view to the Facebook screen's pasteCopiedLink method, which reads the
 * copied link into that screen.
 */
package app.streaming.listeners;

import android.view.View;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Facebook;

/** Forwards a click to {@link Streaming_Activity_Facebook#pasteCopiedLink()}. */
public final class FacebookPasteClickListener implements View.OnClickListener {
    public final Streaming_Activity_Facebook activity;
    public FacebookPasteClickListener(Streaming_Activity_Facebook activity) { this.activity = activity; }
    @Override
    public final void onClick(View view) {
        activity.pasteCopiedLink();
    }
}
