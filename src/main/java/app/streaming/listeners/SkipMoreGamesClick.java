/*
 * Opens a custom tab from the skip screen on tap, through CustomTabHelper.openCustomTab with the
 * skip activity as the context.
 */
package app.streaming.listeners;

import android.view.View;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Skip;

import app.util.CustomTabHelper;

public class SkipMoreGamesClick implements View.OnClickListener {
    public final Streaming_Activity_Skip skip;
    public SkipMoreGamesClick(Streaming_Activity_Skip skip) {
        this.skip = skip;
    }
    @Override
    public void onClick(View v) {
        CustomTabHelper.openCustomTab(skip);
    }
}
