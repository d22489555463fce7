package app.ads;

import android.app.Activity;

/**
 * Failure handler for the second network that builds an "N" unit id and loads its fallback.
 */
public class SecondaryActivityFailCallback extends f.g.b.a.a.c {

    public final AdManager manager;
    public final Activity activity;

    public SecondaryActivityFailCallback(AdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void r(f.g.b.a.a.o error) {
        // Clears the native flag before the fallback load starts.
        manager.nativeLoaded = false;
        String adUnitId = manager.buildAdUnit("Admob2", "N");

        manager.loadSecondaryFallback(activity, adUnitId);
    }
}
