package app.ads;

import f.g.b.a.a.m_2;

/**
 * Callbacks on a shown interstitial; d() and b() clear the ad and queue the next one.
 */
public class InterstitialLoaderCallback extends m_2 {

    public final AdManager.InterstitialLoader holder;

    public InterstitialLoaderCallback(AdManager.InterstitialLoader holder) {
        this.holder = holder;
    }

    @Override
    public void d() {
        // The ad is dropped before loading the next so a shown ad is never shown twice.
        holder.adManager.interstitialAd = null;
        holder.adManager.loadNextInterstitial(holder.activity);
    }

    @Override
    public void b(f.g.b.a.a.a adError) {
        // Same path as d(), so an error leads to the same reload.
        holder.adManager.interstitialAd = null;
        holder.adManager.loadNextInterstitial(holder.activity);
    }

    @Override
    public void a() {

        // Mode 2 swaps to the second network's unit before showing.
        if (holder.adManager.interstitialFlowMode == 2) {
            holder.adManager.interstitialAdUnit = holder.adManager.resolveAdUnit("Admob2", "I", "First");
        }

        holder.adManager.showInterstitialAd(holder.activity, holder.adManager.interstitialAdUnit);
        // Preloading after showing keeps an ad ready for the next request.
        holder.adManager.preloadInterstitial();
    }
}
