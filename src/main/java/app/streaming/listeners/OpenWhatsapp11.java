/*
 * Click action created by the tools screen's StatusSaverClickListener; onComplete starts
 * Streaming_Activity_Whatsapp11 with no extras, using the activity that listener holds as the
 * context.
 */
package app.streaming.listeners;

import android.content.Intent;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_OtherTools;
import com.zenrevo.casttotv.tvcasting.Streaming_Whatsapp11.Streaming_Activity_Whatsapp11;

import app.ads.AdManager;

/**
 * Starts the whatsapp11 activity.
 */
public final class OpenWhatsapp11 implements AdManager.ClickAction {
    public final Streaming_Activity_OtherTools.StatusSaverClickListener tools;
    public OpenWhatsapp11(Streaming_Activity_OtherTools.StatusSaverClickListener tools) {
        this.tools = tools;
    }
    @Override
    public void onComplete() {
        Intent intent = new Intent(tools.activity, Streaming_Activity_Whatsapp11.class);
        tools.activity.startActivity(intent);
    }
}
