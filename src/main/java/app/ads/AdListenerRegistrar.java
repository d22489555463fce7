package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdListenerRegistrar implements NativeAd.OnNativeAdLoadedListener {
    public final AdManager owner;

    public AdListenerRegistrar(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onNativeAdLoaded(NativeAd data) {
        owner.nativeAds.add(data);
    }
}
