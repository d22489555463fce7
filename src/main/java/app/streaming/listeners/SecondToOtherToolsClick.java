package app.streaming.listeners;

import android.app.Activity;
import android.content.Intent;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_OtherTools;

import app.ads.AdManager;

/** Click action run through AdManager that opens the other tools from the hub. */
public final class SecondToOtherToolsClick implements AdManager.ClickAction {
    public final Activity activity;

    public SecondToOtherToolsClick(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        // Nothing opens at click time; the other tools screen starts only when AdManager calls
        // onComplete.
        activity.startActivity(new Intent(activity, Streaming_Activity_OtherTools.class));
    }
}
