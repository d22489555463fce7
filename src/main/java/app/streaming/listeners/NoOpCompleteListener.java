package app.streaming.listeners;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_FullView;

import f.g.b.a.k.c;

/**
 * Completion callback that does nothing; the activity argument is not kept.
 */
public class NoOpCompleteListener implements c {
    public NoOpCompleteListener(Streaming_Activity_FullView activity) {
    }

    @Override
    public void b() {
    }
}
