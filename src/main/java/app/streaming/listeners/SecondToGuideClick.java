package app.streaming.listeners;

import android.app.Activity;
import android.content.Intent;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Guide;

import app.ads.AdManager;

/** Click action run through AdManager that opens the guide from the hub. */
public final class SecondToGuideClick implements AdManager.ClickAction {
    public final Activity activity;

    public SecondToGuideClick(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        // Nothing opens at click time; the guide starts only when AdManager calls onComplete.
        activity.startActivity(new Intent(activity, Streaming_Activity_Guide.class));
    }
}
