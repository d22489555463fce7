/*
 * Appends each delivered native ad to the manager's nativeAds list; no other state is touched.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public class ListAddLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final AdManager manager;

    public ListAddLoadedListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        manager.nativeAds.add(nativeAd);
    }
}
