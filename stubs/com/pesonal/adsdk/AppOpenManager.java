package com.pesonal.adsdk;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Stand-in for the ad SDK's com.pesonal.adsdk.AppOpenManager: holds the app-open ad that
 * app.ads.AppOpenLoadCallback stores and shows it. Written from the app's callers only.
 */
public class AppOpenManager {

    /** True while an app-open ad or the app's app-open dialog is on screen. */
    public static boolean isShowingAd = false;

    public AppOpenAd appOpenAd = null;
    public long loadTime = 0L;

    public final Activity activity;

    public AppOpenManager(Activity activity) {
        this.activity = activity;
    }

    /** Shows the stored ad; without one, or while another shows, the callback gets onError. */
    public void showAdIfAvailable(final AdShowCallback callback) {
        if (isShowingAd || appOpenAd == null) {
            callback.onError("The app open ad is not ready yet.");
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                isShowingAd = false;
                callback.onDismissed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                appOpenAd = null;
                callback.onError(adError.getMessage());
            }

            @Override
            public void onAdShowedFullScreenContent() {
                isShowingAd = true;
            }
        });
        appOpenAd.show(activity);
    }

    /** How a load ends: onNext when the flow may go on (ad stored), onError with the message. */
    public interface AppOpenListener {
        void onNext();

        void onError(String message);
    }

    /** How a show ends. */
    public interface AdShowCallback {
        void onError(String message);

        void onDismissed();
    }
}
