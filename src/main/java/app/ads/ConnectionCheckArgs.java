/*
 * Holds the splash screen, its retry dialog, status text view, host activity and callback, and
 * acts as the Volley error listener for the config request. On an error it cancels the activity's
 * pending runnable, shows the dialog, and starts the connectivity poller on the activity's
 * handler.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pesonal.adsdk.ADS_SplashActivity;

public class ConnectionCheckArgs implements Response.ErrorListener {
    public final ADS_SplashActivity activity;
    public final Dialog dialog;
    public final TextView statusView;
    public final Activity hostActivity;
    public final AdCallback callback;

    public ConnectionCheckArgs(ADS_SplashActivity activity, Dialog dialog, TextView statusView, Activity hostActivity, AdCallback callback) {
        this.activity = activity;
        this.dialog = dialog;
        this.statusView = statusView;
        this.hostActivity = hostActivity;
        this.callback = callback;
    }

    /** No config: the retry dialog shows, and a poller keeps its button on retry or settings. */
    @Override
    public void onErrorResponse(VolleyError error) {
        // Cancelled before the poller starts, so the pending runnable no longer fires while the
        // dialog is up.
        activity.handler.removeCallbacks(activity.runnable);
        dialog.show();
        activity.handler.post(new ConnectionRetryTask(this));
    }
}
