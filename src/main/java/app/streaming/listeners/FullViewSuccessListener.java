package app.streaming.listeners;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_FullView;

/**
 * Success callback for the Streaming_Activity_FullView task; the result is not used, and cast
 * settings open.
 */
public class FullViewSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {

    public final Streaming_Activity_FullView activity;

    public FullViewSuccessListener(Streaming_Activity_FullView fullViewActivity) {
        activity = fullViewActivity;
    }

    @Override
    public final void onSuccess(Object result) {
        activity.openCastSettings();
    }
}
