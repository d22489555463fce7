package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Failure handler for the second network that clears its flag and retries its native banner.
 */
public class SecondaryBannerFailCallback extends AdListener {

    public final AdManager manager;
    public final Activity activity;

    public SecondaryBannerFailCallback(AdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Cleared so a later preloadNative requests this slot again.
        manager.secondaryBannerLoaded = false;
        // The returned unit is discarded. The fallback loads adUnitIds2[0] even when adUnits holds
        // an "Admob2_NB_First" entry.
        manager.resolveAdUnit("Admob2", "NB", "First");

        // Relies on adUnitIds2 having at least one entry; an empty array throws here.
        manager.loadSecondaryBannerFallback(activity, manager.adUnitIds2[0]);
    }
}
