package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Callbacks on a shown rewarded ad, tracking whether a pending click action may run.
 */
public class RewardedLoaderCallback extends FullScreenContentCallback {

    public final AdManager.RewardedLoader holder;

    public RewardedLoaderCallback(AdManager.RewardedLoader holder) {
        this.holder = holder;
    }

    @Override
    public void onAdImpression() {
    }


    @Override
    public void onAdShowedFullScreenContent() {
        // Both reset here, so a later show needs a new rewarded ad.
        holder.adManager.rewardPending = false;
        holder.adManager.rewardedAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Marks the reward as pending; no dismiss follows a failed show, so the action runs here.
        holder.adManager.rewardPending = true;
        if (holder.adManager.pendingClickAction != null) {
            holder.adManager.pendingClickAction.onComplete();
            holder.adManager.pendingClickAction = null;
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {

        // Mode 2 switches to the first-network rewarded unit before reloading.
        if (holder.adManager.rewardFlowMode == 2) {
            holder.adManager.rewardedAdUnit = holder.adManager.resolveAdUnit("Admob", "R", "First");
        }

        holder.adManager.loadRewardedAd(holder.activity, holder.adManager.rewardedAdUnit);
        // The stored action runs once only; it is cleared after running so a repeat dismiss does
        // nothing.
        if (holder.adManager.pendingClickAction != null) {
            holder.adManager.pendingClickAction.onComplete();
            holder.adManager.rewardGranted = true;
            holder.adManager.pendingClickAction = null;
        }
    }
}
