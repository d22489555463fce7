package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Stores the delivered ad and marks the primary native banner slot as ready.
 */
public class PrimaryBannerLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final AdManager manager;

    public PrimaryBannerLoadedListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // A later load overwrites the held ad while the flag stays true.
        manager.primaryBannerData = nativeAd;
        // The flag is set after the data, so readers that check loaded first also see the ad.
        manager.primaryBannerLoaded = true;
    }
}
