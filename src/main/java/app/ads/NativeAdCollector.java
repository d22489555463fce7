/*
 * Appends each native ad delivered by the ad loader to the owning AdManager's nativeAds collection
 * for later display.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdCollector implements NativeAd.OnNativeAdLoadedListener {
    public final AdManager owner;

    public NativeAdCollector(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onNativeAdLoaded(NativeAd data) {
        owner.nativeAds.add(data);
    }
}
