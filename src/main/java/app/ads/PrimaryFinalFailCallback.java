package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Failure handler that does nothing: no state changes and no retry.
 */
public class PrimaryFinalFailCallback extends AdListener {

    /**
     * The manager argument is not stored.
     */
    public PrimaryFinalFailCallback(AdManager manager) {
    }

    /**
     * The slot's flag stays as the earlier handler left it.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
