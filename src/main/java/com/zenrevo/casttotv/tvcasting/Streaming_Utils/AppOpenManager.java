/*
 * Shows an app open ad each time the app process comes to the foreground, and loads a fresh one
 * when none can be shown. The constructor registers the manager for activity callbacks and the
 * process lifecycle. The activity callbacks keep currentActivity pointing at the latest started or
 * resumed activity, and onStart shows the ad on that activity. loadAd stores the loaded ad and its
 * load time, and isAdAvailable reads both. When no ad can be shown, onStart starts a new load and
 * may open a dialog instead.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import app.ads.QurekaAdDialog;
import app.ads.AdDialogDismissListener;
import app.ads.AdManager;
import app.util.AppOpenCallback;

import java.util.Date;

/** Prefetches App Open Ads. */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

  public AppOpenAd appOpenAd = null;
  public AppOpenAd.AppOpenAdLoadCallback loadCallback;
  public final Streaming_Application application;
  public Activity currentActivity;

  public long loadTime = 0L;

  /**
   * Takes no further setup, because both registrations happen here and the manager receives events
   * from then on.
   */
  public AppOpenManager(Streaming_Application application) {
    this.application = application;
    this.application.registerActivityLifecycleCallbacks(this);
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }

  /**
   * Request an ad.
   */
  public void loadAd() {
    // Do not load ad if there is an unused ad.
    if (isAdAvailable()) {
      // Keeps an unexpired cached ad from being replaced; once it is older than four hours a new
      // load goes ahead.
      return;
    }

    // Replaced on every load; onAdFailedToLoad leaves appOpenAd and loadTime unchanged, so the
    // next onStart requests again.
    loadCallback =
            new AppOpenAd.AppOpenAdLoadCallback() {
              /**
               * Called when an app open ad has loaded.
               *
               * @param ad the loaded app open ad.
               */
              @Override
              public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                // The epoch time in milliseconds that isAdAvailable compares with 14400000, which
                // is 4 × 60 × 60 × 1000.
                loadTime = (new Date()).getTime();
              }

              @Override
              public void onAdFailedToLoad(LoadAdError loadAdError) {
              }

            };
    // The ad unit id is read from the "app_open_ad" preference on every call, so a changed
    // preference applies to the next load.
    AppOpenAd.load(this.application, Streaming_Application.prefs.getString("app_open_ad", ""), new AdRequest.Builder().build(),
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);

  }

  /**
   * Check if ad exists and can be shown.
   */
  public boolean isAdAvailable() {
    // A loaded ad is treated as valid for four hours.
    return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
  }

  /**
   * LifecycleObserver method that shows the app open ad when the app moves to foreground.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart() {
    // Shows only if no ad is already marked as showing, a fresh ad is cached and the splash ad
    // status equals 1.
    if (!com.pesonal.adsdk.AppOpenManager.isShowingAd && isAdAvailable() && ADS_SplashActivity.adStatus == 1) {
      appOpenAd.setFullScreenContentCallback(new AppOpenCallback(this));
      appOpenAd.show(currentActivity);
    } else {
      // The load is asynchronous, so the dialog branch below runs in this same call whether or not
      // the load will succeed.
      loadAd();

      if ( !Streaming_Application.adShowing &&  !com.pesonal.adsdk.AppOpenManager.isShowingAd  && ADS_SplashActivity.adStatus == 1 ){

        AdManager adManager = AdManager.getInstance(currentActivity);
        if (AdManager.appOpenDialogFlag != 0) {
          // Set before the dialog appears, so while the flag stays true both display paths in
          // onStart are skipped.
          com.pesonal.adsdk.AppOpenManager.isShowingAd = true;
          QurekaAdDialog dialog = new QurekaAdDialog(currentActivity, R.style.Theme_AppOpen_Dialog);
          // Together with setCancelable(false), outside touches and the back key cannot close the
          // dialog; it closes only through its own flow.
          dialog.setCanceledOnTouchOutside(false);
          dialog.setCancelable(false);
          dialog.dismissListener = new AdDialogDismissListener(adManager, dialog);
          dialog.show();
        }
      }

    }
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

  }

  @Override
  public void onActivityStarted(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public void onActivityResumed(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public void onActivityStopped(Activity activity) {

  }

  @Override
  public void onActivityPaused(Activity activity) {

  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    // Clears the reference when any activity is destroyed, not only the one stored.
    currentActivity = null;

  }




}
