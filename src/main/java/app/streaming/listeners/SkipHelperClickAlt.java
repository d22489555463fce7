package app.streaming.listeners;

import android.view.View;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Skip;

import app.util.CustomTabHelper;

public class SkipHelperClickAlt implements View.OnClickListener {
    public final Streaming_Activity_Skip skip;
    public SkipHelperClickAlt(Streaming_Activity_Skip skip) {
        this.skip = skip;
    }
    @Override
    public void onClick(View v) {
        // Opens the same custom tab as the other skip listener, with no ad shown.
        CustomTabHelper.openCustomTab(skip);
    }
}
