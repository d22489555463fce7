/*
 * Ignores the cancellation of a Play services task from the video play screen: the activity
 * argument is dropped and onCanceled is empty.
 */
package app.streaming.listeners;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_VideoPlay;

import com.google.android.gms.tasks.OnCanceledListener;

/** Task callback for {@link Streaming_Activity_VideoPlay} that does nothing. */
public class VideoPlayCanceledListener implements OnCanceledListener {
    public VideoPlayCanceledListener(Streaming_Activity_VideoPlay activity) {}
    @Override
    public void onCanceled() {}
}
