package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Callbacks on a shown interstitial; showing and a failed show clear the ad and queue the next one;
 * a failed show and the dismiss run the waiting action.
 */
public class InterstitialLoaderCallback extends FullScreenContentCallback {

    public final AdManager.InterstitialLoader holder;

    public InterstitialLoaderCallback(AdManager.InterstitialLoader holder) {
        this.holder = holder;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The ad is dropped before loading the next so a shown ad is never shown twice.
        holder.adManager.interstitialAd = null;
        holder.adManager.loadNextInterstitial(holder.activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Same path as onAdShowedFullScreenContent(), so an error leads to the same reload.
        holder.adManager.interstitialAd = null;
        holder.adManager.loadNextInterstitial(holder.activity);
        holder.adManager.onFullScreenAdClosed();
    }

    @Override
    public void onAdDismissedFullScreenContent() {

        // Mode 2 swaps to the second network's unit before reloading.
        if (AdManager.interstitialMode == 2) {
            holder.adManager.interstitialAdUnit = holder.adManager.resolveAdUnit("Admob2", "I", "First");
        }

        holder.adManager.loadInterstitial(holder.activity, holder.adManager.interstitialAdUnit);
        // Preloading after showing keeps an ad ready for the next request.
        holder.adManager.loadNextInterstitial(holder.activity);
        holder.adManager.onFullScreenAdClosed();
    }
}
