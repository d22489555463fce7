package app.streaming.listeners;

import android.content.Intent;

import app.ads.AdManager;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_OtherMedia;

/**
 * Click action run through AdManager that starts the prepared entry Intent from the other media
 * screen.
 */
public final class OtherMediaEntryLauncher implements AdManager.ClickAction {
    public final Streaming_Activity_OtherMedia.WhatsAppTileListener item;
    public final Intent intent;
    public OtherMediaEntryLauncher(Streaming_Activity_OtherMedia.WhatsAppTileListener item, Intent intent) {
        this.item = item;
        this.intent = intent;
    }
    @Override
    public final void onComplete() {
        item.activity.startActivity(intent);
    }
}
