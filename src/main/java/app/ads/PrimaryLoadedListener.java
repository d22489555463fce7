package app.ads;

/**
 * Keeps the primary ad and marks it ready; data is assigned before the flag is raised.
 */
public class PrimaryLoadedListener implements f.g.b.a.a.d0.b.c {

    public final AdManager manager;

    public PrimaryLoadedListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(f.g.b.a.a.d0.b adLoadData) {
        manager.primaryData = adLoadData;
        manager.primaryLoaded = true;
    }
}
