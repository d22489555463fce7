/*
 * Stores a delivered ad as secondaryNativeData and then sets secondaryNativeLoaded, so the flag
 * becomes true only after the ad is held.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public class SecondaryNativeLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final AdManager manager;

    public SecondaryNativeLoadedListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        manager.secondaryNativeData = nativeAd;
        manager.secondaryNativeLoaded = true;
    }
}
