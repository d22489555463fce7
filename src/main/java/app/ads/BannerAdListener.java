package app.ads;

import android.view.ViewGroup;

public class BannerAdListener extends f.g.b.a.a.c {
    public final ViewGroup adContainer;
    public final AdManager adHolder;

    public BannerAdListener(AdManager adHolder, ViewGroup adContainer) {
        this.adHolder = adHolder;
        this.adContainer = adContainer;
    }

    /**
     * On a banner load error, clears the loading flag, queues another native preload and shows the
     * alternate native in the same container.
     */
    @Override
    public void r(f.g.b.a.a.o adError) {
        adHolder.isBannerNativeLoading = false;
        adHolder.preloadNative(AdManager.currentActivity);
        adHolder.showAlternateNative(adContainer);
    }
}
