/*
 * Accepts a canceled Play services task for the video player screen and ignores it. The activity
 * passed to the constructor is not kept.
 */
package app.streaming.listeners;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_VideoPlayer;

import com.google.android.gms.tasks.OnCanceledListener;

/** Task callback for {@link Streaming_Activity_VideoPlayer} that does nothing. */
public class VideoPlayerCanceledListener implements OnCanceledListener {
    public VideoPlayerCanceledListener(Streaming_Activity_VideoPlayer activity) {}
    @Override
    public void onCanceled() {}
}
