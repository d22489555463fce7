/*
 * AdManager.ClickAction that starts the intent its tile listener prepared, using that listener's
 * activity as the context; the intent is stored as given and started unchanged in onComplete.
 */
package app.streaming.listeners;

import android.content.Intent;

import app.ads.AdManager;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_OtherMedia;

public final class OtherMediaShareChatLauncher implements AdManager.ClickAction {
    public final Streaming_Activity_OtherMedia.ShareChatTileListener owner;
    public final Intent intent;

    public OtherMediaShareChatLauncher(Streaming_Activity_OtherMedia.ShareChatTileListener listener, Intent intent) {
        owner = listener;
        this.intent = intent;
    }

    @Override
    public final void onComplete() {
        owner.activity.startActivity(intent);
    }
}
