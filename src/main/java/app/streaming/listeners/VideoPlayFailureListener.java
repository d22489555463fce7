package app.streaming.listeners;

import android.content.IntentSender;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_VideoPlay;

import java.util.Objects;

/** Starts the resolution of a failed task on {@link Streaming_Activity_VideoPlay}. */
public class VideoPlayFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final Streaming_Activity_VideoPlay activity;
    public VideoPlayFailureListener(Streaming_Activity_VideoPlay activity) { this.activity = activity; }
    @Override
    public final void onFailure(Exception exception) {
        Objects.requireNonNull(activity);
        // The cast is unchecked, so any exception of another type makes this throw a
        // ClassCastException.
        com.google.android.gms.common.api.ApiException statusException = (com.google.android.gms.common.api.ApiException) exception;
        // the resolution is only started for status code 6
        if (statusException.getStatusCode() == 6) {
            // The request code 214 is what the activity sees in its result callback for this
            // resolution.
            try {
                ((com.google.android.gms.common.api.ResolvableApiException) statusException).startResolutionForResult(activity, 214);
            } catch (IntentSender.SendIntentException e) {
                // the resolution could not be started
            }
        }
    }
}
