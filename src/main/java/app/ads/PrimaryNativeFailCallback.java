package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * On failure, builds a unit id with the "N" type and hands it to the primary fallback load.
 */
public class PrimaryNativeFailCallback extends AdListener {

    public final AdManager manager;
    public final Activity activity;

    public PrimaryNativeFailCallback(AdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Cleared so the next preloadNative asks again. The fallback fails into
        // PrimaryFinalFailCallback, which ends the retries.
        manager.primaryNativeLoaded = false;
        // Unlike the native banner retry, the returned id is used directly rather than the stored
        // array.
        String adUnitId = manager.resolveAdUnit("Admob", "N", "First");

        manager.loadPrimaryNativeFallback(activity, adUnitId);
    }
}
