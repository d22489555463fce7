/*
 * Wraps the splash flow's AdCallback. Errors, warnings and config pass straight to the caller's
 * callback. Proceeding first goes through an app-open ad step. Which path is taken depends on
 * showAd and adId in SplashAdArgs, and on the app-open status and id stored in AdManager's
 * preferences.
 */
package app.ads;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.pesonal.adsdk.AppOpenManager;

import org.json.JSONObject;

public class AppOpenAdCallback implements AdCallback {

    public final SplashAdArgs args;

    public AppOpenAdCallback(SplashAdArgs args) {
        this.args = args;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(String message) {
        args.callback.onError(message);
    }

    @Override
    public void onWarning(String message) {
        args.callback.onWarning(message);
    }

    @Override
    public void onConfig(JSONObject config) {
        args.callback.onConfig(config);
    }

    @Override
    public void onProceed() {
        boolean appOpenEnabled = AdManager.preferences.getBoolean("app_AppOpenAdStatus", false);
        String appOpenId = AdManager.preferences.getString("AppOpenID", "");
        // With no splash ad to show, an enabled app-open ad with a stored id is loaded and flagged
        // to show when loaded. Otherwise the flow proceeds at once.
        if (!args.showAd || args.adId.isEmpty()) {
            if (appOpenEnabled && !appOpenId.isEmpty()) {
                ADS_SplashActivity activity = args.activity;
                activity.showAppOpenOnLoad = true;
                activity.loadAppOpenAd(args.hostActivity, args.callback);
            } else {
                args.callback.onProceed();
            }
        } else {
            // If the app-open ad is already loaded, it is shown now, and the flow proceeds whether
            // the ad is dismissed or fails to show.
            if (args.activity.appOpenLoaded) {
                args.activity.appOpenManager.showAdIfAvailable(new AppOpenManager.AdShowCallback() {
                    @Override
                    public void onError(String errorMessage) {
                        args.callback.onProceed();
                    }

                    @Override
                    public void onDismissed() {
                        args.callback.onProceed();
                    }
                });
            } else {
                // Not loaded yet: only the show-on-load flag is set, and no proceed call is made
                // from here.
                args.activity.showAppOpenOnLoad = true;
            }
        }
    }
}
