package app.ads;

import android.app.Activity;

/**
 * On failure, builds a unit id with the "N" type and hands it to the primary fallback load.
 */
public class PrimaryFailCallback extends f.g.b.a.a.c {

    public final AdManager manager;
    public final Activity activity;

    public PrimaryFailCallback(AdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void r(f.g.b.a.a.o error) {
        manager.primaryLoaded = false;
        // Unlike the interstitial retry, the returned id is used directly rather than the stored
        // array.
        String adUnitId = manager.buildAdUnit("Admob", "N");

        manager.loadPrimaryFallback(activity, adUnitId);
    }
}
