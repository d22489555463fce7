package app.ads;

import java.util.Date;

import com.pesonal.adsdk.AppOpenManager;

/**
 * Load callback for an app-open ad that stores it and advances the listener.
 */
public class AppOpenLoadCallback extends f.g.b.a.a.v.a.a_2 {

    public final AppOpenManager appOpenManager;
    public final AppOpenManager.AppOpenListener listener;

    public AppOpenLoadCallback(AppOpenManager manager, AppOpenManager.AppOpenListener listener) {
        this.appOpenManager = manager;
        this.listener = listener;
    }

    // Ad loaded: keep it together with its load time
    @Override
    public void b(Object loadedAd) {
        f.g.b.a.a.v.a appOpenAd = (f.g.b.a.a.v.a) loadedAd;
        appOpenManager.appOpenAd = appOpenAd;
        // Load time in epoch milliseconds, kept so the ad's age can be checked later.
        appOpenManager.loadTime = new Date().getTime();
        listener.onNext();
    }

    @Override
    public void a(f.g.b.a.a.o loadAdError) {
        // The field b of the error is passed on as the message text.
        String message = loadAdError.b;
        listener.onError(message);
    }
}
