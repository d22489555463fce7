/*
 * Reacts to a successful Play services task by opening the connect-to-TV activity's cast settings.
 * The task's result object is not read.
 */
package app.streaming.listeners;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_ConnectToTV;

/** Task callback that calls {@link Streaming_Activity_ConnectToTV#openCastSettings()}. */
public class ConnectToTVResultListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final Streaming_Activity_ConnectToTV activity;
    public ConnectToTVResultListener(Streaming_Activity_ConnectToTV activity) { this.activity = activity; }
    @Override
    public final void onSuccess(Object obj) {
        activity.openCastSettings();
    }
}
