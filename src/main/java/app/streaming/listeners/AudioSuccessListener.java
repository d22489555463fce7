/*
 * Opens the cast settings of the audio screen when a Play services task succeeds; the task's
 * result object is ignored, and the activity given to the constructor is the one called.
 */
package app.streaming.listeners;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Audio;

/** Task callback that calls {@link Streaming_Activity_Audio#openCastSettings()}. */
public class AudioSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final Streaming_Activity_Audio activity;
    public AudioSuccessListener(Streaming_Activity_Audio activity) { this.activity = activity; }
    @Override
    public final void onSuccess(Object result) {
        activity.openCastSettings();
    }
}
