/*
 * Stores a delivered ad as secondaryBannerData and then sets secondaryBannerLoaded, so the flag
 * becomes true only after the ad is held.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public class SecondaryBannerLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final AdManager manager;

    public SecondaryBannerLoadedListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        manager.secondaryBannerData = nativeAd;
        manager.secondaryBannerLoaded = true;
    }
}
