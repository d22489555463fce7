/*
 * Collects each delivered native ad by appending it to the manager's bannerAds list; nothing here
 * removes entries or limits the list's size.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public class BannerListAddLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final AdManager manager;

    public BannerListAddLoadedListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        manager.bannerAds.add(nativeAd);
    }
}
