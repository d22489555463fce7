/*
 * AdManager click action that starts the exit screen when onComplete is called. The ExitSource's
 * context is used both to launch the activity and to build the Intent.
 */
package app.streaming.listeners;

import android.content.Intent;

import app.ads.AdManager;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Exit;

public final class ExitFromSourceLauncher implements AdManager.ClickAction {
    public final ExitSource source;
    public ExitFromSourceLauncher(ExitSource source) {
        this.source = source;
    }
    @Override
    public final void onComplete() {
        source.context.startActivity(new Intent( source.context, Streaming_Activity_Exit.class));
    }
}
