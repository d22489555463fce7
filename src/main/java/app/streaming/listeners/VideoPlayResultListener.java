/*
 * Reacts to a successful Play services task by opening the video play activity's cast settings.
 * The task's result value is ignored.
 */
package app.streaming.listeners;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_VideoPlay;

/** Task callback that calls {@link Streaming_Activity_VideoPlay#openCastSettings()}. */
public class VideoPlayResultListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final Streaming_Activity_VideoPlay activity;
    public VideoPlayResultListener(Streaming_Activity_VideoPlay activity) { this.activity = activity; }
    @Override
    public final void onSuccess(Object result) {
        activity.openCastSettings();
    }
}
