package app.ads;

import android.view.ViewGroup;

public class AdContainerListener implements f.g.b.a.a.d0.b.c {
    public final ViewGroup adContainer;
    public final AdManager adHolder;

    public AdContainerListener(AdManager adHolder, ViewGroup adContainer) {
        this.adHolder = adHolder;
        this.adContainer = adContainer;
    }

    /**
     * Called with the loaded native ad. Renders it into the container, clears the native loading
     * flag, then starts preloading the next one.
     */
    @Override
    public void a(f.g.b.a.a.d0.b adLoadData) {
        NativeAdRenderer adRenderer = new NativeAdRenderer(AdManager.currentActivity);
        adRenderer.populateBannerView(adLoadData, adContainer);
        adHolder.isNativeLoading = false;
        adHolder.preloadNative(AdManager.currentActivity);
    }
}
