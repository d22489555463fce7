package app.ads;

/**
 * Holds the second network's ad and marks it ready; data is written before the flag.
 */
public class SecondaryLoadedListener implements f.g.b.a.a.d0.b.c {

    public final AdManager manager;

    public SecondaryLoadedListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(f.g.b.a.a.d0.b adLoadData) {
        manager.secondaryData = adLoadData;
        manager.secondaryLoaded = true;
    }
}
