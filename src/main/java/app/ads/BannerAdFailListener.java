/*
 * Listener for banner ad loads; it receives a load failure and takes no action.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class BannerAdFailListener extends AdListener {

    public BannerAdFailListener(AdManager owner) {}

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
