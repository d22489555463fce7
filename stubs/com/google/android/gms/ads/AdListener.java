package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener (the listener of an
 * AdLoader): only the failed-to-load callback the app overrides.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
