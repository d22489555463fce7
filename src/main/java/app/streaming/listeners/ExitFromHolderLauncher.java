/*
 * AdManager click action that starts the exit screen when onComplete is called. The ExitHolder's
 * context is used both to launch the activity and to build the Intent.
 */
package app.streaming.listeners;

import android.content.Intent;

import app.ads.AdManager;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Exit;

public final class ExitFromHolderLauncher implements AdManager.ClickAction {
    public final ExitHolder holder;
    public ExitFromHolderLauncher(ExitHolder holder) {
        this.holder = holder;
    }
    @Override
    public final void onComplete() {
        holder.context.startActivity(new Intent(holder.context, Streaming_Activity_Exit.class));
    }
}
