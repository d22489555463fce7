/*
 * Opens a custom tab on tap, making the same CustomTabHelper.openCustomTab call with the skip
 * activity that SkipMoreGamesClick makes.
 */
package app.streaming.listeners;

import android.view.View;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Skip;

import app.util.CustomTabHelper;

public class SkipPlayAndWinClick implements View.OnClickListener {
    public final Streaming_Activity_Skip skip;
    public SkipPlayAndWinClick(Streaming_Activity_Skip skip) {
        this.skip = skip;
    }
    @Override
    public void onClick(View v) {
        CustomTabHelper.openCustomTab(skip);
    }
}
