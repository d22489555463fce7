package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Reacts to a failure reported to onAdFailedToLoad() by clearing the loaded flag and starting another primary
 * native banner load for the given activity.
 */
public class PrimaryBannerFailCallback extends AdListener {

    public final AdManager manager;
    public final Activity activity;

    public PrimaryBannerFailCallback(AdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    // Load failure: mark as not loaded and retry with the first ad unit
    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Cleared so a later preloadNative requests this slot again. The fallback below fails into
        // BannerAdFailListener.
        manager.primaryBannerLoaded = false;
        // The returned unit is discarded. The fallback loads adUnitIds[0] even when adUnits holds
        // an "Admob_NB_First" entry.
        manager.resolveAdUnit("Admob", "NB", "First");

        // The first configured unit is used, so adUnitIds must hold at least one entry or this
        // throws.
        manager.loadPrimaryBannerFallback(activity, manager.adUnitIds[0]);
    }
}
