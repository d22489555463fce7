package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Failure handler that only builds a message string; nothing is retried or recorded.
 */
public class LoggingFailCallback2 extends AdListener {

    public LoggingFailCallback2(AdManager manager) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        String error = "onNativeAdFailedToLoad: " + loadAdError;
    }
}
