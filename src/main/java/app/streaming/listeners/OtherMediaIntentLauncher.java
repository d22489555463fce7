package app.streaming.listeners;

import android.content.Intent;

import app.ads.AdManager;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_OtherMedia;

/**
 * Click action run through AdManager that starts the prepared Intent from the other media screen.
 */
public final class OtherMediaIntentLauncher implements AdManager.ClickAction {
    public final Streaming_Activity_OtherMedia.FacebookTileListener item;
    public final Intent intent;
    public OtherMediaIntentLauncher(Streaming_Activity_OtherMedia.FacebookTileListener item, Intent intent) {
        this.item = item;
        this.intent = intent;
    }
    @Override
    public final void onComplete() {
        item.activity.startActivity(intent);
    }
}
