/*
 * Click action that carries a ready-made intent from the tools screen's StatusSaverClickListener
 * and starts it unchanged from that listener's activity when onComplete runs.
 */
package app.streaming.listeners;

import android.content.Intent;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_OtherTools;

import app.ads.AdManager;

/**
 * Starts the given intent from the tools screen.
 */
public final class OtherToolsIntentAction implements AdManager.ClickAction {
    public final Streaming_Activity_OtherTools.StatusSaverClickListener tools;
    public final Intent intent;
    public OtherToolsIntentAction(Streaming_Activity_OtherTools.StatusSaverClickListener tools, Intent intent) {
        this.tools = tools;
        this.intent = intent;
    }
    @Override
    public void onComplete() {
        tools.activity.startActivity(intent);
    }
}
