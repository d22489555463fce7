package app.streaming.listeners;

import android.content.Context;

/** Holds the context that {@link ExitFromSourceLauncher} opens the exit screen from. */
public class ExitSource {
    /**
     * Read only when the exit action runs, not at construction.
     */
    public final Context context;

    public ExitSource(Context context) {
        this.context = context;
    }
}
