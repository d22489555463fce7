/*
 * Runs as an AdManager click action: when onComplete is called, it opens the color screen
 * activity. The context it uses is the flash light activity held by the owning click listener.
 */
package app.streaming.listeners;

import android.content.Intent;

import app.ads.AdManager;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_ColorScreen;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_FlashLight;

public final class ColorScreenLauncher implements AdManager.ClickAction {
    public final Streaming_Activity_FlashLight.ColorScreenClickListener owner;
    public ColorScreenLauncher(Streaming_Activity_FlashLight.ColorScreenClickListener owner) {
        this.owner = owner;
    }
    @Override
    public final void onComplete() {
        // owner.activity is both the launching context and the source the Intent is built from.
        owner.activity.startActivity(new Intent(owner.activity, Streaming_Activity_ColorScreen.class));
    }
}
