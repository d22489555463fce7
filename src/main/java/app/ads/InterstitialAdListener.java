package app.ads;

import android.view.ViewGroup;

public class InterstitialAdListener implements f.g.b.a.a.d0.b.c {
    public final ViewGroup adContainer;
    public final AdManager adHolder;

    public InterstitialAdListener(AdManager easyPermissionAdRequest, ViewGroup viewGroup) {
        this.adHolder = easyPermissionAdRequest;
        this.adContainer = viewGroup;
    }

    /**
     * Renders the loaded native ad into the container and clears the banner-native loading flag
     * before queuing the next preload.
     */
    @Override
    public void a(f.g.b.a.a.d0.b adLoadData) {
        NativeAdRenderer adRenderer = new NativeAdRenderer(AdManager.currentActivity);
        adRenderer.populateBannerView(adLoadData, adContainer);
        adHolder.isBannerNativeLoading = false;
        adHolder.preloadNative(AdManager.currentActivity);
    }
}
