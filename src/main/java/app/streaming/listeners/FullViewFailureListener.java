/*
 * Handles failure of a Play services task started from the full-view screen: when the exception's
 * status code is 6, it starts the exception's resolution flow, whose result comes back to the
 * activity with request code 214.
 */
package app.streaming.listeners;

import android.content.IntentSender;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_FullView;

import java.util.Objects;

public class FullViewFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final Streaming_Activity_FullView activity;
    public FullViewFailureListener(Streaming_Activity_FullView fullViewActivity) {
        activity = fullViewActivity;
    }

    @Override
    public final void onFailure(Exception e) {
        Objects.requireNonNull(activity);
        // e is cast to ApiException to read the status code, then to ResolvableApiException to
        // launch the resolution.
        if (((com.google.android.gms.common.api.ApiException) e).getStatusCode() == 6) {
            // If the resolution intent cannot be sent, the failure ends here without any message.
            try {
                ((com.google.android.gms.common.api.ResolvableApiException) e).startResolutionForResult(activity, 214);
            } catch (IntentSender.SendIntentException ignored) {
            }
        }
    }
}
