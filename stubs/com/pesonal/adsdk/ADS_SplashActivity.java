package com.pesonal.adsdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.zenrevo.casttotv.tvcasting.R;

import app.ads.AdCallback;
import app.ads.AdManager;
import app.ads.AppOpenLoadCallback;
import app.ads.DialogDismissCallback;
import app.ads.QurekaAdDialog;

/**
 * Stand-in for the ad SDK's com.pesonal.adsdk.ADS_SplashActivity, the base of the splash screen:
 * the config flags it keeps, the network checks and the app-open ad of the splash. Written from the
 * app's callers only.
 */
public class ADS_SplashActivity extends AppCompatActivity {

    /** The config's need_internet: offline, the splash then asks the user to connect. */
    public static boolean needInternet = false;
    /** 1 enables the app-open ads. */
    public static int adStatus = 0;
    /** 1 enables AdManager's ads. */
    public static int adsEnabledFlag = 0;
    /** 1 opens features that otherwise say "Coming Soon...". */
    public static int featureStatus = 0;
    public static int extraFeatureFlag = 0;

    public boolean isConnected = true;
    /** Set by the connectivity pollers: true when a tap on the retry button may retry. */
    public boolean canRetry = false;
    public Handler handler;
    public Runnable runnable;
    /**
     * The config server's address. The splash sets it from its encrypted address; when that fails
     * it stays as given here by the setting adsdk.config.url (the start points it at
     * ConfigServer on this machine).
     */
    public String apiUrl = System.getProperty("adsdk.config.url", "");

    /** When set, the app-open load shows its ad (or proceeds) as soon as it ends. */
    public boolean showAppOpenOnLoad = false;
    /** True once the app-open load has ended, with or without an ad. */
    public boolean appOpenLoaded = false;
    public AppOpenManager appOpenManager;

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Loads the app-open ad and shows it when loaded; either way callback.onProceed() follows. */
    public void showAppOpenAd(Activity activity, AdCallback callback) {
        showAppOpenOnLoad = true;
        loadAppOpenAd(activity, callback);
    }

    /**
     * Loads the app-open ad with the stored AppOpenID. When the load ends and showAppOpenOnLoad is
     * set, the ad is shown and callback.onProceed() follows it; without an ad the app's app-open
     * dialog is shown instead (AdManager.appOpenDialogFlag) or the callback proceeds at once.
     */
    public void loadAppOpenAd(final Activity activity, final AdCallback callback) {
        appOpenLoaded = false;
        appOpenManager = new AppOpenManager(activity);
        final AppOpenManager manager = appOpenManager;
        AppOpenManager.AppOpenListener listener = new AppOpenManager.AppOpenListener() {
            @Override
            public void onNext() {
                appOpenLoaded = true;
                if (showAppOpenOnLoad) {
                    showAppOpenOnLoad = false;
                    manager.showAdIfAvailable(new AppOpenManager.AdShowCallback() {
                        @Override
                        public void onError(String message) {
                            callback.onProceed();
                        }

                        @Override
                        public void onDismissed() {
                            callback.onProceed();
                        }
                    });
                }
            }

            @Override
            public void onError(String message) {
                appOpenLoaded = true;
                if (showAppOpenOnLoad) {
                    if (AdManager.appOpenDialogFlag != 0) {
                        // The dialog's close goes on through onNext, which proceeds once.
                        QurekaAdDialog dialog = new QurekaAdDialog(activity, R.style.Theme_AppOpen_Dialog);
                        dialog.setCancelable(false);
                        dialog.dismissListener = new DialogDismissCallback(manager, dialog, this);
                        dialog.show();
                    } else {
                        showAppOpenOnLoad = false;
                        callback.onProceed();
                    }
                }
            }
        };
        String adUnitId = AdManager.preferences == null ? "" : AdManager.preferences.getString("AppOpenID", "");
        AppOpenAd.load(activity, adUnitId, new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenLoadCallback(manager, listener));
    }
}
