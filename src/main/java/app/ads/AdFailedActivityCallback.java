package app.ads;

import android.app.Activity;

/**
 * Reacts to a failure reported to r() by clearing the loaded flag and starting another primary
 * interstitial load for the given activity.
 */
public class AdFailedActivityCallback extends f.g.b.a.a.c {

    public final AdManager manager;
    public final Activity activity;

    public AdFailedActivityCallback(AdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    // Load failure: mark as not loaded and retry with the first ad unit
    @Override
    public void r(f.g.b.a.a.o error) {
        manager.loaded = false;
        manager.buildAdUnit("Admob", "NB");

        // The first configured unit is used, so adUnitIds must hold at least one entry or this
        // throws.
        manager.loadPrimaryInterstitial(activity, manager.adUnitIds[0]);
    }
}
