/*
 * AdManager click action that opens the SOS screen when onComplete is called. The context it uses
 * is the flash light activity held by the owning click listener.
 */
package app.streaming.listeners;

import android.content.Intent;

import app.ads.AdManager;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_FlashLight;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_SOSScreen;

public final class SosScreenLauncher implements AdManager.ClickAction {
    public final Streaming_Activity_FlashLight.SosScreenClickListener owner;
    public SosScreenLauncher(Streaming_Activity_FlashLight.SosScreenClickListener owner) {
        this.owner = owner;
    }
    @Override
    public final void onComplete() {
        owner.activity.startActivity(new Intent(owner.activity, Streaming_Activity_SOSScreen.class));
    }
}
