/*
 * Receives a loaded native ad, renders it into its container through NativeAdRenderer, then clears
 * AdManager's isNativeLoading flag and starts the next native preload.
 */
package app.ads;

import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdContainerListener implements NativeAd.OnNativeAdLoadedListener {
    public final ViewGroup adContainer;
    public final AdManager manager;

    public AdContainerListener(AdManager manager, ViewGroup adContainer) {
        this.manager = manager;
        this.adContainer = adContainer;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdRenderer adRenderer = new NativeAdRenderer(AdManager.activity);
        adRenderer.populateBannerView(nativeAd, adContainer);
        // Cleared before the next preload is started.
        manager.isNativeLoading = false;
        manager.preloadNative(AdManager.activity);
    }
}
