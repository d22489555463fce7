/*
 * Runs as the completion step of an ad click action and starts the other media screen. It holds
 * the media player's click listener and reads that listener's activity field each time onComplete
 * fires.
 */
package app.streaming.listeners;

import android.content.Intent;

import app.ads.AdManager;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_MediaPlayer;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_OtherMedia;

/** Opens the other media screen from the media player's click listener. */
public final class OtherMediaLauncher implements AdManager.ClickAction {
    public final Streaming_Activity_MediaPlayer.OtherMediaClickListener source;

    public OtherMediaLauncher(Streaming_Activity_MediaPlayer.OtherMediaClickListener source) {
        this.source = source;
    }

    @Override
    public final void onComplete() {
        // The intent is built against the listener's activity, so that field must still be set
        // when the ad flow finishes.
        source.activity.startActivity(
                new Intent(source.activity,
                        Streaming_Activity_OtherMedia.class)
        );
    }
}
