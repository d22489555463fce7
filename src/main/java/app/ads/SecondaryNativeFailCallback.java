/*
 * On a failed load, clears secondaryNativeLoaded, resolves the first Admob2 native unit id and
 * starts the secondary native fallback load for the same activity with it.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class SecondaryNativeFailCallback extends AdListener {

    public final AdManager manager;
    public final Activity activity;

    public SecondaryNativeFailCallback(AdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        manager.secondaryNativeLoaded = false;
        // The returned id is passed on directly rather than read back from a stored array.
        String adUnitId = manager.resolveAdUnit("Admob2", "N", "First");

        manager.loadSecondaryNativeFallback(activity, adUnitId);
    }
}
