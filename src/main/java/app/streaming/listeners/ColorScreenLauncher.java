package app.streaming.listeners;

import android.content.Intent;

import app.ads.AdManager;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_ColorScreen;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_FlashLight;

/**
 * Click action run through AdManager that opens the color screen from the flash light screen's
 * listener.
 */
public final class ColorScreenLauncher implements AdManager.ClickAction {
    public final Streaming_Activity_FlashLight.ColorScreenClickListener item;
    public ColorScreenLauncher(Streaming_Activity_FlashLight.ColorScreenClickListener item) {
        this.item = item;
    }
    @Override
    public final void onComplete() {
        item.activity.startActivity(new Intent(item.activity, Streaming_Activity_ColorScreen.class));
    }
}
