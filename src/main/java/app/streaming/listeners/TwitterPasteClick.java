/*
 * Paste button on Streaming_Activity_Twitter that hands all the work to the activity's
 * checkClipboard; this listener reads nothing itself.
 */
package app.streaming.listeners;

import android.view.View;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Twitter;

public final class TwitterPasteClick implements View.OnClickListener {
    public final Streaming_Activity_Twitter activity;

    public TwitterPasteClick(Streaming_Activity_Twitter twitterActivity) {
        activity = twitterActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.checkClipboard();
    }
}
