package app.ads;

import android.view.ViewGroup;

/**
 * Failure handler for the second network's banner: clears loaded, re-initialises that SDK and
 * reloads into the container.
 */
public class BannerFailCallback2 extends f.g.b.a.a.c {

    public final AdManager manager;
    public final ViewGroup container;

    public BannerFailCallback2(AdManager manager, ViewGroup container) {
        this.manager = manager;
        this.container = container;
    }

    @Override
    public void r(f.g.b.a.a.o error) {
        manager.loaded = false;
        manager.initSecondaryAdSdk(manager.appContext);

        manager.loadSecondaryBanner(container);
    }
}
