/*
 * Reacts to a successful Play services task by opening the audio player activity's cast settings.
 * The task's result value is ignored.
 */
package app.streaming.listeners;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_AudioPlayer;

/** Task callback that calls {@link Streaming_Activity_AudioPlayer#openCastSettings()}. */
public class AudioPlayerResultListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final Streaming_Activity_AudioPlayer player;
    public AudioPlayerResultListener(Streaming_Activity_AudioPlayer player) { this.player = player; }
    @Override
    public final void onSuccess(Object result) {
        player.openCastSettings();
    }
}
