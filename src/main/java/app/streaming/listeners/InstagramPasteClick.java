package app.streaming.listeners;

import android.view.View;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Instagram;

/**
 * The paste button of the Instagram screen: takes the link from the clipboard.
 */
public final class InstagramPasteClick implements View.OnClickListener {
    public final Streaming_Activity_Instagram activity;

    public InstagramPasteClick(Streaming_Activity_Instagram activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // All clipboard reading and any error handling happen in checkClipboard; the clicked view
        // is not used.
        activity.checkClipboard();
    }
}
