package app.ads;

import android.view.ViewGroup;

/**
 * Renders a freshly loaded native ad into the container, then clears the flag and re-initialises
 * for the next load.
 */
public class NativeLoadedCallback implements f.g.b.a.a.d0.b.c {

    public final AdManager manager;
    public final ViewGroup container;

    public NativeLoadedCallback(AdManager manager, ViewGroup container) {
        this.manager = manager;
        this.container = container;
    }

    @Override
    public void a(f.g.b.a.a.d0.b adLoadData) {
        NativeAdRenderer renderer = new NativeAdRenderer(manager.appContext);
        renderer.populateAdView(adLoadData, container);

        // The flag is cleared because the ad was consumed straight into the view and is not kept
        // for reuse.
        manager.nativeLoaded = false;
        manager.initAdSdk(manager.appContext);
    }
}
