/*
 * Forwards a click on a view to the ShareChat screen's pasteCopiedLink method, which reads the
 * copied link into that screen.
 */
package app.streaming.listeners;

import android.view.View;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_ShareChat;

/** Forwards a click to {@link Streaming_Activity_ShareChat#pasteCopiedLink()}. */
public final class ShareChatPasteClickListener implements View.OnClickListener {
    public final Streaming_Activity_ShareChat activity;
    public ShareChatPasteClickListener(Streaming_Activity_ShareChat activity) { this.activity = activity; }
    @Override
    public final void onClick(View view) {
        this.activity.pasteCopiedLink();
    }
}
