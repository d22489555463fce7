package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Part of the Google Mobile Ads stand-in (no class of that library): the stand-in never fills, so
 * every load ends in its failed-to-load callback with this no-fill error, delivered on the main
 * looper as the real SDK delivers its callbacks.
 */
public final class NoFill {

    /** AdRequest.ERROR_CODE_NO_FILL in the real SDK. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private NoFill() {
    }

    public static LoadAdError error() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }

    public static void deliver(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
