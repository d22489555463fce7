/*
 * AdManager.ClickAction for the direct chat tool: on completion it opens
 * Streaming_Activity_WhatsappDirect from the activity held by the owning click listener, which is
 * the only state it keeps.
 */
package app.streaming.listeners;

import android.content.Intent;

import app.ads.AdManager;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_OtherTools;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_WhatsappDirect;

public final class OtherToolsWhatsappAction implements AdManager.ClickAction {
    public final Streaming_Activity_OtherTools.WhatsappClickListener owner;

    public OtherToolsWhatsappAction(Streaming_Activity_OtherTools.WhatsappClickListener listener) {
        owner = listener;
    }

    @Override
    public final void onComplete() {
        owner.activity.startActivity(new Intent(owner.activity, Streaming_Activity_WhatsappDirect.class));
    }
}
