/*
 * AdManager.ClickAction for one media tile: onComplete starts the stored intent from the owning
 * tile listener's activity, so the target is fixed when that listener builds the intent.
 */
package app.streaming.listeners;

import android.content.Intent;

import app.ads.AdManager;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_OtherMedia;

public final class OtherMediaTwitterLauncher implements AdManager.ClickAction {
    public final Streaming_Activity_OtherMedia.TwitterTileListener owner;
    public final Intent intent;

    public OtherMediaTwitterLauncher(Streaming_Activity_OtherMedia.TwitterTileListener listener, Intent intent) {
        owner = listener;
        this.intent = intent;
    }

    @Override
    public final void onComplete() {
        owner.activity.startActivity(intent);
    }
}
