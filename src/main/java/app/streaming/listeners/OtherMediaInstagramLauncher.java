/*
 * AdManager click action for the Instagram tile on the other-media screen. It holds a prepared
 * Intent unchanged and starts it from the tile listener's activity when onComplete is called.
 */
package app.streaming.listeners;

import android.content.Intent;

import app.ads.AdManager;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_OtherMedia;

public final class OtherMediaInstagramLauncher implements AdManager.ClickAction {
    public final Streaming_Activity_OtherMedia.InstagramTileListener owner;
    public final Intent intent;
    public OtherMediaInstagramLauncher(Streaming_Activity_OtherMedia.InstagramTileListener owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }
    @Override
    public final void onComplete() {
        owner.activity.startActivity(intent);
    }
}
