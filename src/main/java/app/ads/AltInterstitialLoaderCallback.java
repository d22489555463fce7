package app.ads;

import f.g.b.a.a.m_2;

/**
 * Callbacks on the alternate interstitial; d() and b() clear it and queue the next one.
 */
public class AltInterstitialLoaderCallback extends m_2 {

    public final AdManager.AltInterstitialLoader holder;

    public AltInterstitialLoaderCallback(AdManager.AltInterstitialLoader holder) {
        this.holder = holder;
    }

    @Override
    public void d() {
        // The ad is cleared before reloading so it cannot be shown again.
        holder.adManager.altInterstitialAd = null;
        holder.adManager.loadNextInterstitial(holder.activity);
    }

    @Override
    public void b(f.g.b.a.a.a adError) {
        holder.adManager.altInterstitialAd = null;
        holder.adManager.loadNextInterstitial(holder.activity);
    }

    @Override
    public void a() {
        // This branch reads rewardFlowMode, not interstitialFlowMode, to choose the unit.
        if (holder.adManager.rewardFlowMode == 2) {
            holder.adManager.altInterstitialAdUnit = holder.adManager.resolveAdUnit("Admob", "I", "First");
        }
        holder.adManager.showAltInterstitial(holder.activity, holder.adManager.altInterstitialAdUnit);
        // Preloads after showing so another ad is ready.
        holder.adManager.preloadInterstitial();
    }
}
