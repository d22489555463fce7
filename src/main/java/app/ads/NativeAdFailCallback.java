package app.ads;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Failure handler for a container-bound load that resets the native flag and reloads into the same
 * container.
 */
public class NativeAdFailCallback extends AdListener {

    public final AdManager manager;
    public final ViewGroup container;

    public NativeAdFailCallback(AdManager manager, ViewGroup container) {
        this.manager = manager;
        this.container = container;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // This clears the second network's native flag, although the retry below loads the first
        // network's unit.
        manager.secondaryNativeLoaded = false;
        // The SDK is re-initialised before the reload so the next native request uses a fresh
        // setup.
        manager.initAdSdk(manager.appContext);

        // The retry fails into PrimaryFinalFailCallback, so it happens once.
        manager.loadPrimaryNative(container);
    }
}
