package app.streaming.listeners;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Audio;

import com.google.android.gms.tasks.OnCanceledListener;

/** Task callback for {@link Streaming_Activity_Audio} that does nothing. */
public class AudioCanceledListener implements OnCanceledListener {
    /**
     * The activity is accepted but not stored, because the callback never uses it.
     */
    public AudioCanceledListener(Streaming_Activity_Audio activity) {}
    /**
     * Cancellation is ignored, so the activity gets no signal when the task is canceled.
     */
    @Override
    public void onCanceled() {}
}
