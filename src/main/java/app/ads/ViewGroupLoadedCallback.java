package app.ads;

import android.view.ViewGroup;

/**
 * Renders the delivered ad into the container, then resets the primary flag so another load can
 * start.
 */
public class ViewGroupLoadedCallback implements f.g.b.a.a.d0.b.c {

    public final AdManager manager;
    public final ViewGroup container;

    public ViewGroupLoadedCallback(AdManager manager, ViewGroup container) {
        this.manager = manager;
        this.container = container;
    }

    @Override
    public void a(f.g.b.a.a.d0.b adLoadData) {
        NativeAdRenderer renderer = new NativeAdRenderer(manager.appContext);
        renderer.populateAdView(adLoadData, container);

        manager.primaryLoaded = false;
        // Re-initialisation follows rendering so the view is filled before any new request begins.
        manager.initAdSdk(manager.appContext);
    }
}
