package app.ads;

import android.text.format.DateUtils;

import com.zenrevo.casttotv.tvcasting.R;

/**
 * Once-a-second connectivity poller. Unlike ConnectionRetryRunnable, it shows the dialog whenever
 * the network is down, regardless of needInternet.
 */
public class DialogRefresher implements Runnable {
    public final SplashAdArgs args;

    public DialogRefresher(SplashAdArgs splashAdArgs) {
        this.args = splashAdArgs;
    }

    @Override
    public void run() {
        if (args.activity.isNetworkAvailable()) {
            args.activity.canRetry = true;
            args.statusView.setText(args.hostActivity.getString(R.string.retry));
        } else {
            args.dialog.show();
            args.activity.canRetry = false;
            args.statusView.setText(args.hostActivity.getString(R.string.connect_internet));
        }
        // Reposts itself each time. Stop it by removing its callbacks from the handler.
        args.activity.handler.postDelayed(this, DateUtils.SECOND_IN_MILLIS);
    }
}
