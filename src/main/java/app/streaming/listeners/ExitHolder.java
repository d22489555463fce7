package app.streaming.listeners;

import android.content.Context;

/** Holds the context that {@link ExitFromHolderLauncher} opens the exit screen from. */
public class ExitHolder {
    /**
     * Final, so the context cannot be swapped after construction.
     */
    public final Context context;

    public ExitHolder(Context context) {
        this.context = context;
    }
}
