/*
 * Paste button handler on the TikTok screen. It keeps no logic of its own and hands the work to
 * the activity's checkClipboard.
 */
package app.streaming.listeners;

import android.view.View;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_TikTok;

public final class TikTokPasteClickListener implements View.OnClickListener {
    public final Streaming_Activity_TikTok tikTok;

    public TikTokPasteClickListener(Streaming_Activity_TikTok tikTok) {
        this.tikTok = tikTok;
    }

    @Override
    public final void onClick(View v) {
        tikTok.checkClipboard();
    }
}
