package app.ads;

import f.g.b.a.a.m_2;

/**
 * Callbacks on a shown rewarded ad, tracking whether a pending click action may run.
 */
public class RewardedLoaderCallback extends m_2 {

    public final AdManager.RewardedLoader holder;

    public RewardedLoaderCallback(AdManager.RewardedLoader holder) {
        this.holder = holder;
    }

    @Override
    public void c() {
    }


    @Override
    public void d() {
        // Both reset here, so a later show needs a new rewarded ad.
        holder.adManager.rewardPending = false;
        holder.adManager.rewardedAd = null;
    }

    @Override
    public void b(f.g.b.a.a.a adError) {
        // Marks the reward as pending so the action can run during a later a().
        holder.adManager.rewardPending = true;
    }

    @Override
    public void a() {

        // Mode 2 switches to the first-network rewarded unit before showing.
        if (holder.adManager.rewardFlowMode == 2) {
            holder.adManager.rewardedAdUnit = holder.adManager.resolveAdUnit("Admob", "R", "First");
        }

        holder.adManager.showRewardedAd(holder.activity, holder.adManager.rewardedAdUnit);
        holder.adManager.rewardGranted = true;
        // The stored action runs once only; it is cleared after running so a repeat a() does
        // nothing.
        if (holder.adManager.rewardPending && holder.adManager.pendingClickAction != null) {
            holder.adManager.pendingClickAction.onComplete();
            holder.adManager.rewardGranted = true;
            holder.adManager.pendingClickAction = null;
        }
    }
}
