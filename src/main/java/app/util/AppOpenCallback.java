/*
 * Full-screen callback for an app-open ad that keeps the SDK's shared showing flag in step with
 * the ad and loads a new ad after dismissal.
 */
package app.util;

import com.zenrevo.casttotv.tvcasting.Streaming_Utils.AppOpenManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenCallback extends FullScreenContentCallback {
    public final AppOpenManager appOpenManager;

    public AppOpenCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The spent ad is cleared before loadAd so a fresh one is requested. The flag itself lives
        // on the SDK's AppOpenManager class, not on the instance passed in.
        this.appOpenManager.appOpenAd = null;
        com.pesonal.adsdk.AppOpenManager.isShowingAd = false;
        this.appOpenManager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        com.pesonal.adsdk.AppOpenManager.isShowingAd = true;
    }
}
