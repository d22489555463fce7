package app.streaming.cast.tv.listeners;

import android.app.Activity;
import android.content.Intent;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Home;

import app.ads.AdManager;

/** Click action run through AdManager that opens the website cast (the in-app browser's home) from the hub. */
public final class SecondToWebsiteCastClick implements AdManager.ClickAction {
    /**
     * Serves as both the Intent's context and the activity that starts it.
     */
    public final Activity activity;

    public SecondToWebsiteCastClick(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        // No intent flags are set, so the launch behaviour comes only from the target's manifest
        // entry.
        activity.startActivity(new Intent(activity, Streaming_Activity_Home.class));
    }
}
