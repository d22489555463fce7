/*
 * Banner-slot counterpart of AdContainerListener: it renders the loaded native ad into its
 * container, then clears isBannerNativeLoading rather than isNativeLoading and starts the next
 * preload.
 */
package app.ads;

import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeBannerLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final ViewGroup adContainer;
    public final AdManager manager;

    public NativeBannerLoadedListener(AdManager manager, ViewGroup adContainer) {
        this.manager = manager;
        this.adContainer = adContainer;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The renderer is built from AdManager's static activity, not from a context held by this
        // listener.
        NativeAdRenderer adRenderer = new NativeAdRenderer(AdManager.activity);
        adRenderer.populateBannerView(nativeAd, adContainer);
        manager.isBannerNativeLoading = false;
        manager.preloadNative(AdManager.activity);
    }
}
