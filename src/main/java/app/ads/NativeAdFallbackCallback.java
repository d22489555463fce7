package app.ads;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Failure handler that clears the primary flag and reloads the primary native ad into the same
 * container.
 */
public class NativeAdFallbackCallback extends AdListener {

    public final AdManager manager;
    public final ViewGroup container;

    public NativeAdFallbackCallback(AdManager manager, ViewGroup container) {
        this.manager = manager;
        this.container = container;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Cleared so a later preloadNative requests this slot again.
        manager.primaryNativeLoaded = false;
        // Re-initialising first means the retry does not reuse the setup that just failed.
        manager.initAdSdk(manager.appContext);

        // The retry ends in PrimaryFinalFailCallback, so it is tried only once.
        manager.loadPrimaryNative(container);
    }
}
