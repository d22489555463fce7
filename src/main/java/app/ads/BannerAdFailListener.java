package app.ads;

public class BannerAdFailListener extends f.g.b.a.a.c {

    public BannerAdFailListener(AdManager owner) {}

    @Override
    public void r(f.g.b.a.a.o loadAdError) {
        String error = "onNativeAdFailedToLoad: " + loadAdError;
    }
}
