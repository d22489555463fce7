/*
 * Stores a delivered ad as primaryNativeData and then sets primaryNativeLoaded, so the flag
 * becomes true only after the ad is held.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public class PrimaryNativeLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final AdManager manager;

    public PrimaryNativeLoadedListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        manager.primaryNativeData = nativeAd;
        manager.primaryNativeLoaded = true;
    }
}
