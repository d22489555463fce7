package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Appends each delivered ad to the banner list; entries accumulate across loads.
 */
public class ListAddLoadedListener2 implements NativeAd.OnNativeAdLoadedListener {

    public final AdManager manager;

    public ListAddLoadedListener2(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onNativeAdLoaded(NativeAd adLoadData) {
        manager.bannerAds.add(adLoadData);
    }
}
