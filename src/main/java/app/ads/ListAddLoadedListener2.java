package app.ads;

/**
 * Appends each delivered ad to the banner list; entries accumulate across loads.
 */
public class ListAddLoadedListener2 implements f.g.b.a.a.d0.b.c {

    public final AdManager manager;

    public ListAddLoadedListener2(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(f.g.b.a.a.d0.b adLoadData) {
        manager.bannerAds.add(adLoadData);
    }
}
