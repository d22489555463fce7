/*
 * Polls connectivity once a second on the splash activity's handler and keeps the status text and
 * the canRetry flag in step with it.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.text.format.DateUtils;
import android.widget.TextView;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.zenrevo.casttotv.tvcasting.R;

public class ConnectionRetryRunnable implements Runnable {
    public final ADS_SplashActivity splashActivity;
    public final TextView statusText;
    public final Activity activity;
    public final Dialog dialog;

    public ConnectionRetryRunnable(ADS_SplashActivity splashActivity, TextView statusText, Activity activity, Dialog dialog) {
        this.splashActivity = splashActivity;
        this.statusText = statusText;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (splashActivity.isNetworkAvailable()) {
            splashActivity.canRetry = true;
            statusText.setText(activity.getString(R.string.retry));
        } else if (ADS_SplashActivity.needInternet) {
            dialog.show();
            splashActivity.canRetry = false;
            statusText.setText(activity.getString(R.string.connect_internet));
        }
        // Reposts itself every time; the loop ends only when the handler's callbacks are removed,
        // as SettingsClickListener does before retrying.
        splashActivity.handler.postDelayed(this, DateUtils.SECOND_IN_MILLIS);
    }
}
