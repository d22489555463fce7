package app.ads;

/**
 * Keeps the native ad and marks it ready, writing data before the flag.
 */
public class NativeLoadedListener implements f.g.b.a.a.d0.b.c {

    public final AdManager manager;

    public NativeLoadedListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(f.g.b.a.a.d0.b adLoadData) {
        manager.nativeData = adLoadData;
        manager.nativeLoaded = true;
    }
}
