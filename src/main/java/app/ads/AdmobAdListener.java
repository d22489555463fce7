package app.ads;

public class AdmobAdListener
extends f.g.b.a.a.m_2 {
    public final AdManager.InterstitialLoadCallback owner;

    public AdmobAdListener(AdManager.InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        if (AdManager.interstitialMode == 2) {
            AdManager manager = owner.manager;
            manager.interstitialAdId = manager.getAdUnitId("Admob2", "R", "First");
        }
        AdManager manager = owner.manager;
        manager.loadInterstitial(owner.capturedArg, manager.interstitialAdId);
        manager = owner.manager;
        manager.adDismissed = true;
        if (manager.showFailed && AdManager.closeListener != null) {
            AdManager.closeListener.onAdClosed();
            owner.manager.adDismissed = true;
            AdManager.closeListener = null;
        }
    }

    @Override
    public void c() {
    }

    @Override
    public void b(f.g.b.a.a.a loadAdError) {
        owner.manager.showFailed = true;
    }

    @Override
    public void d() {
        AdManager manager = owner.manager;
        manager.showFailed = false;
        manager.interstitialAd = null;
    }
}
