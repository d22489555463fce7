package app.streaming.listeners;

import android.content.IntentSender;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_FullView;

import java.util.Objects;

/**
 * Failure callback for the Streaming_Activity_FullView task: on status code 6 it starts the
 * resolution flow with request code 214.
 */
public class FullViewFailureListener implements f.g.b.a.k.d_2 {
    public final Streaming_Activity_FullView activity;
    public FullViewFailureListener(Streaming_Activity_FullView fullViewActivity) {
        activity = fullViewActivity;
    }

    @Override
    public final void d(Exception e) {
        Streaming_Activity_FullView fullViewActivity = activity;
        Objects.requireNonNull(fullViewActivity);
        // The exception is cast without a type check, so any other exception type reaching here
        // throws ClassCastException.
        if (((f.g.b.a.d.l.b) e).c.d == 6) {
            try {
                ((f.g.b.a.d.l.f_2) e).a(fullViewActivity, 214);
            } catch (IntentSender.SendIntentException ignored) {
            }
        }
    }
}
