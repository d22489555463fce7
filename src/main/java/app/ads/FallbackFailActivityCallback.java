package app.ads;

import android.app.Activity;

/**
 * Failure handler for the second network that clears its flag and retries its interstitial.
 */
public class FallbackFailActivityCallback extends f.g.b.a.a.c {

    public final AdManager manager;
    public final Activity activity;

    public FallbackFailActivityCallback(AdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void r(f.g.b.a.a.o error) {
        manager.secondaryLoaded = false;
        manager.buildAdUnit("Admob2", "NB");

        // Relies on adUnitIds2 having at least one entry; an empty array throws here.
        manager.loadSecondaryInterstitial(activity, manager.adUnitIds2[0]);
    }
}
