package app.ads;

/**
 * Stores the delivered ad and marks the primary interstitial slot as ready.
 */
public class InterstitialLoadedListener implements f.g.b.a.a.d0.b.c {

    public final AdManager manager;

    public InterstitialLoadedListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(f.g.b.a.a.d0.b adLoadData) {
        manager.loadedData = adLoadData;
        // The flag is set after the data, so readers that check loaded first also see the ad.
        manager.loaded = true;
    }
}
