package app.util;

import com.zenrevo.casttotv.tvcasting.Streaming_Utils.AppOpenManager;

import f.g.b.a.a.m_2;

public class AppOpenCallback extends m_2 {
    public final AppOpenManager adManager;

    public AppOpenCallback(AppOpenManager appOpenManager) {
        this.adManager = appOpenManager;
    }

    /**
     * After the ad is dismissed, the cached ad is dropped and the shared flag cleared before
     * loading a replacement.
     */
    @Override
    public void a() {
        this.adManager.appOpenAd = null;
        com.pesonal.adsdk.AppOpenManager.isShowingAd = false;
        this.adManager.loadAd();
    }

    @Override
    public void b(f.g.b.a.a.a adError) {
    }

    @Override
    public void d() {
        // Marks an ad as on screen so other code can avoid showing a second one.
        com.pesonal.adsdk.AppOpenManager.isShowingAd = true;
    }
}
