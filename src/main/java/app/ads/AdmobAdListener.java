/*
 * Handles the interstitial's full-screen lifecycle for the AdManager reached through the load
 * callback. On dismissal it starts loading the next interstitial and fires the pending static
 * close listener once. On a show failure it sets showFailed and still fires that listener. Once
 * the ad is on screen, it clears showFailed and drops the held ad.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdmobAdListener
extends FullScreenContentCallback {
    public final AdManager.InterstitialLoadCallback owner;

    public AdmobAdListener(AdManager.InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // In mode 2 the ad unit is resolved again before reloading; other modes reload with the
        // unit already stored.
        if (AdManager.interstitialMode == 2) {
            owner.manager.interstitialAdUnit = owner.manager.resolveAdUnit("Admob2", "R", "First");
        }
        AdManager manager = owner.manager;
        manager.loadInterstitial(owner.activity, manager.interstitialAdUnit);
        manager.adDismissed = true;
        if (AdManager.closeListener != null) {
            AdManager.closeListener.onComplete();
            owner.manager.adDismissed = true;
            // Cleared after firing, so the listener runs at most once per show.
            AdManager.closeListener = null;
        }
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError loadAdError) {
        // The close listener runs here too, so its caller continues whether the ad was dismissed
        // or never shown.
        owner.manager.showFailed = true;
        if (AdManager.closeListener != null) {
            AdManager.closeListener.onComplete();
            AdManager.closeListener = null;
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        owner.manager.showFailed = false;
        owner.manager.interstitialAd = null;
    }
}
