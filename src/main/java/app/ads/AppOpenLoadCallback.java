package app.ads;

import java.util.Date;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.pesonal.adsdk.AppOpenManager;

/**
 * Load callback for an app-open ad that stores it and advances the listener.
 */
public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final AppOpenManager appOpenManager;
    public final AppOpenManager.AppOpenListener listener;

    public AppOpenLoadCallback(AppOpenManager manager, AppOpenManager.AppOpenListener listener) {
        this.appOpenManager = manager;
        this.listener = listener;
    }

    // Ad loaded: keep it together with its load time
    @Override
    public void onAdLoaded(AppOpenAd loadedAd) {
        appOpenManager.appOpenAd = loadedAd;
        // Load time in epoch milliseconds, kept so the ad's age can be checked later.
        appOpenManager.loadTime = new Date().getTime();
        listener.onNext();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The error's message is passed on as the message text.
        listener.onError(loadAdError.getMessage());
    }
}
