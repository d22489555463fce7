/*
 * Ignores the cancellation of a Play services task started from the audio player screen: the
 * constructor drops the activity it is given and onCanceled has no body.
 */
package app.streaming.listeners;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_AudioPlayer;

import com.google.android.gms.tasks.OnCanceledListener;

/** Task callback for {@link Streaming_Activity_AudioPlayer} that does nothing. */
public class AudioPlayerCanceledListener implements OnCanceledListener {
    public AudioPlayerCanceledListener(Streaming_Activity_AudioPlayer activity) {}
    @Override
    public void onCanceled() {}
}
