package app.ads;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Failure handler for the second network's banner: clears primaryBannerLoaded, re-initialises that SDK and
 * reloads into the container.
 */
public class AlternateNativeFailCallback extends AdListener {

    public final AdManager manager;
    public final ViewGroup container;

    public AlternateNativeFailCallback(AdManager manager, ViewGroup container) {
        this.manager = manager;
        this.container = container;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // This clears the first network's banner flag, so the next preloadNative requests that
        // slot again.
        manager.primaryBannerLoaded = false;
        manager.initSecondaryAdSdk(manager.appContext);

        // The retry fails into SecondaryFinalFailCallback, so a second failure leaves the
        // container empty.
        manager.loadSecondaryBanner(container);
    }
}
