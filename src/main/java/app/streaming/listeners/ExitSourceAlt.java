package app.streaming.listeners;

import android.content.Context;

/** Holds the context that {@link ExitFromHolderLauncher} opens the exit screen from. */
public class ExitSourceAlt {
    public final Context context;

    public ExitSourceAlt(Context context) {
        this.context = context;
    }
}
