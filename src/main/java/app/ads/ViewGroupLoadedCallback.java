/*
 * When a native ad arrives, renders it into the given container with the full layout through
 * NativeAdRenderer, then clears primaryNativeLoaded and re-runs the manager's initAdSdk.
 */
package app.ads;

import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;

public class ViewGroupLoadedCallback implements NativeAd.OnNativeAdLoadedListener {

    public final AdManager manager;
    public final ViewGroup container;

    public ViewGroupLoadedCallback(AdManager manager, ViewGroup container) {
        this.manager = manager;
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdRenderer renderer = new NativeAdRenderer(manager.appContext);
        renderer.populateAdView(nativeAd, container);

        // Runs after rendering, so the flag reset and the SDK re-init happen only once the ad is
        // on screen.
        manager.primaryNativeLoaded = false;
        manager.initAdSdk(manager.appContext);
    }
}
