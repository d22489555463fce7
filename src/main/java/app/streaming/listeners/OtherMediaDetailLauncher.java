package app.streaming.listeners;

import android.content.Intent;

import app.ads.AdManager;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_OtherMedia;

/**
 * Click action run through AdManager that starts the prepared detail Intent from the other media
 * screen.
 */
public final class OtherMediaDetailLauncher implements AdManager.ClickAction {
    public final Streaming_Activity_OtherMedia.InstagramTileListener item;
    public final Intent intent;
    public OtherMediaDetailLauncher(Streaming_Activity_OtherMedia.InstagramTileListener item, Intent intent) {
        this.item = item;
        this.intent = intent;
    }
    @Override
    public final void onComplete() {
        item.activity.startActivity(intent);
    }
}
