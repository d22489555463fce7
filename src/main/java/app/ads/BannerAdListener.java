/*
 * Handles a failed banner load: it clears isBannerNativeLoading, starts a fresh native preload and
 * fills the same container with AdManager's alternate native content instead.
 */
package app.ads;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class BannerAdListener extends AdListener {
    public final ViewGroup adContainer;
    public final AdManager manager;

    public BannerAdListener(AdManager manager, ViewGroup adContainer) {
        this.manager = manager;
        this.adContainer = adContainer;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        manager.isBannerNativeLoading = false;
        manager.preloadNative(AdManager.activity);
        manager.showAlternateNative(adContainer);
    }
}
