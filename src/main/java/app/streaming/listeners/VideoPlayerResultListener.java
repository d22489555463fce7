/*
 * Reacts to a successful Play services task by opening the video player activity's cast settings.
 * The result object the task delivers is not read.
 */
package app.streaming.listeners;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_VideoPlayer;

/** Task callback that calls {@link Streaming_Activity_VideoPlayer#openCastSettings()}. */
public class VideoPlayerResultListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final Streaming_Activity_VideoPlayer activity;
    public VideoPlayerResultListener(Streaming_Activity_VideoPlayer activity) { this.activity = activity; }
    @Override
    public final void onSuccess(Object result) {
        activity.openCastSettings();
    }
}
