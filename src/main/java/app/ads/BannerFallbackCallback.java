package app.ads;

import android.view.ViewGroup;

/**
 * Failure handler that clears the primary flag and reloads the primary banner into the same
 * container.
 */
public class BannerFallbackCallback extends f.g.b.a.a.c {

    public final AdManager manager;
    public final ViewGroup container;

    public BannerFallbackCallback(AdManager manager, ViewGroup container) {
        this.manager = manager;
        this.container = container;
    }

    @Override
    public void r(f.g.b.a.a.o error) {
        manager.primaryLoaded = false;
        // Re-initialising first means the retry does not reuse the setup that just failed.
        manager.initAdSdk(manager.appContext);

        manager.loadPrimaryBanner(container);
    }
}
