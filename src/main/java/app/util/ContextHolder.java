package app.util;

import android.content.Context;

import f.j.m3;

/**
 * Keeps the passed Context; holding an Activity here keeps it alive.
 */
public class ContextHolder implements m3.u {
    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
