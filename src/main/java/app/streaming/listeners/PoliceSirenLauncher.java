package app.streaming.listeners;

import android.content.Intent;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_FlashLight;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_PoliceSiren;

import app.ads.AdManager;

/**
 * Click action run through AdManager that opens the police siren screen from the flash light
 * screen's listener.
 */
public final class PoliceSirenLauncher implements AdManager.ClickAction {
    public final Streaming_Activity_FlashLight.PoliceSirenClickListener owner;
    public PoliceSirenLauncher(Streaming_Activity_FlashLight.PoliceSirenClickListener owner) {
        this.owner = owner;
    }
    @Override
    public final void onComplete() {
        // activity is the outer flash light activity, used as both the launching context and the
        // Intent source.
        owner.activity.startActivity(new Intent(owner.activity, Streaming_Activity_PoliceSiren.class));
    }
}
