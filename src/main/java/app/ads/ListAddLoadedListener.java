package app.ads;

/**
 * Appends each delivered ad to the native list, so repeated loads accumulate entries.
 */
public class ListAddLoadedListener implements f.g.b.a.a.d0.b.c {

    public final AdManager manager;

    public ListAddLoadedListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(f.g.b.a.a.d0.b adLoadData) {
        manager.nativeAds.add(adLoadData);
    }
}
