/*
 * Checks connectivity once a second while the config retry dialog is up. It sets the activity's
 * canRetry flag and the status text to "retry" when the network is available, or to a
 * connect-to-internet prompt otherwise.
 */
package app.ads;

import android.app.Activity;
import android.text.format.DateUtils;
import android.widget.TextView;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.zenrevo.casttotv.tvcasting.R;

public class ConnectionRetryTask implements Runnable {
    public final ConnectionCheckArgs holder;

    public ConnectionRetryTask(ConnectionCheckArgs holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if(holder.activity.isNetworkAvailable()) {
            holder.activity.canRetry = true;
            holder.statusView.setText(holder.hostActivity.getString(R.string.retry));
        } else {
            holder.dialog.show();
            holder.activity.canRetry = false;
            holder.statusView.setText(holder.hostActivity.getString(R.string.connect_internet));
        }
        // It reposts itself on every run, so the loop continues until this runnable is removed
        // from the handler.
        holder.activity.handler.postDelayed(this, DateUtils.SECOND_IN_MILLIS);
    }
}
