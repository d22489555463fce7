package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Failure handler that does nothing: nothing is retried or recorded.
 */
public class SecondaryFinalFailCallback extends AdListener {

    /**
     * The manager argument is not stored.
     */
    public SecondaryFinalFailCallback(AdManager manager) {
    }

    /**
     * The slot's flag stays as the earlier handler cleared it.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
