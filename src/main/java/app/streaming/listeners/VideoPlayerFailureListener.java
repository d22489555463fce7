package app.streaming.listeners;

import android.content.IntentSender;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_VideoPlayer;

import java.util.Objects;

/** Starts the resolution of a failed task on {@link Streaming_Activity_VideoPlayer}. */
public class VideoPlayerFailureListener implements f.g.b.a.k.d_2 {
    public final Streaming_Activity_VideoPlayer activity;
    public VideoPlayerFailureListener(Streaming_Activity_VideoPlayer activity) { this.activity = activity; }
    @Override
    public final void d(Exception exc) {
        Streaming_Activity_VideoPlayer activity = this.activity;
        Objects.requireNonNull(activity);
        // The cast is unchecked, so an exception of another type makes this throw a
        // ClassCastException.
        f.g.b.a.d.l.b statusException = (f.g.b.a.d.l.b) exc;
        // the resolution is only started for status code 6
        if (statusException.c.d == 6) {
            // The request code 214 is what the activity sees in its result callback for this
            // resolution.
            try {
                ((f.g.b.a.d.l.f_2) statusException).a(activity, 214);
            } catch (IntentSender.SendIntentException e) {
                // the resolution could not be started
            }
        }
    }
}
