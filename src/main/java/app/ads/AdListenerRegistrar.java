package app.ads;

public class AdListenerRegistrar implements f.g.b.a.a.d0.b.c {
    public final AdManager owner;

    public AdListenerRegistrar(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public void a(f.g.b.a.a.d0.b data) {
        owner.nativeAds.add(data);
    }
}
