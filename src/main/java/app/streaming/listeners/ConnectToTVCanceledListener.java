/*
 * Accepts a canceled Play services task for the connect-to-TV screen and ignores it. The activity
 * passed to the constructor is not kept.
 */
package app.streaming.listeners;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_ConnectToTV;

import com.google.android.gms.tasks.OnCanceledListener;

/** Task callback for {@link Streaming_Activity_ConnectToTV} that does nothing. */
public class ConnectToTVCanceledListener implements OnCanceledListener {
    public ConnectToTVCanceledListener(Streaming_Activity_ConnectToTV activity) {}
    @Override
    public void onCanceled() {}
}
