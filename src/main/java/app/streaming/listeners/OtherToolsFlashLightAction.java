/*
 * AdManager.ClickAction for the flash light tool: on completion it opens
 * Streaming_Activity_FlashLight from the activity held by the owning click listener. The listener
 * reference is the only state it keeps.
 */
package app.streaming.listeners;

import android.content.Intent;

import app.ads.AdManager;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_FlashLight;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_OtherTools;

public final class OtherToolsFlashLightAction implements AdManager.ClickAction {
    public final Streaming_Activity_OtherTools.FlashLightClickListener owner;

    public OtherToolsFlashLightAction(Streaming_Activity_OtherTools.FlashLightClickListener listener) {
        owner = listener;
    }

    @Override
    public final void onComplete() {
        owner.activity.startActivity(new Intent(owner.activity, Streaming_Activity_FlashLight.class));
    }
}
