package app.ads;

import android.view.ViewGroup;

/**
 * Failure handler for a container-bound load that resets the native flag and reloads into the same
 * container.
 */
public class BannerFailCallback extends f.g.b.a.a.c {

    public final AdManager manager;
    public final ViewGroup container;

    public BannerFailCallback(AdManager manager, ViewGroup container) {
        this.manager = manager;
        this.container = container;
    }

    @Override
    public void r(f.g.b.a.a.o error) {
        manager.nativeLoaded = false;
        // The SDK is re-initialised before the reload so the next banner request uses a fresh
        // setup.
        manager.initAdSdk(manager.appContext);

        manager.loadPrimaryBanner(container);
    }
}
