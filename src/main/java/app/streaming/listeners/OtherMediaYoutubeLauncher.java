/*
 * AdManager.ClickAction that, on completion, starts the intent handed in by its tile listener from
 * that listener's activity; it adds no extras or flags of its own.
 */
package app.streaming.listeners;

import android.content.Intent;

import app.ads.AdManager;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_OtherMedia;

public final class OtherMediaYoutubeLauncher implements AdManager.ClickAction {
    public final Streaming_Activity_OtherMedia.YoutubeTileListener owner;
    public final Intent intent;

    public OtherMediaYoutubeLauncher(Streaming_Activity_OtherMedia.YoutubeTileListener listener, Intent intent) {
        owner = listener;
        this.intent = intent;
    }

    @Override
    public final void onComplete() {
        owner.activity.startActivity(intent);
    }
}
