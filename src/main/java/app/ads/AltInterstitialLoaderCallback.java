package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Callbacks on the alternate interstitial; showing and a failed show clear it and queue the next
 * one; a failed show and the dismiss run the waiting action.
 */
public class AltInterstitialLoaderCallback extends FullScreenContentCallback {

    public final AdManager.AltInterstitialLoader holder;

    public AltInterstitialLoaderCallback(AdManager.AltInterstitialLoader holder) {
        this.holder = holder;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The ad is cleared before reloading so it cannot be shown again.
        holder.adManager.altInterstitialAd = null;
        holder.adManager.loadNextInterstitial(holder.activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        holder.adManager.altInterstitialAd = null;
        holder.adManager.loadNextInterstitial(holder.activity);
        holder.adManager.onFullScreenAdClosed();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // This branch reads rewardFlowMode, not interstitialFlowMode, to choose the unit.
        if (holder.adManager.rewardFlowMode == 2) {
            holder.adManager.altInterstitialAdUnit = holder.adManager.resolveAdUnit("Admob", "I", "First");
        }
        holder.adManager.loadAltInterstitial(holder.activity, holder.adManager.altInterstitialAdUnit);
        // Preloads after showing so another ad is ready.
        holder.adManager.loadNextInterstitial(holder.activity);
        holder.adManager.onFullScreenAdClosed();
    }
}
