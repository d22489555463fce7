/*
 * Failure listener for a Play services task: when the ApiException carries status code 6, it
 * starts the resolution flow from the gallery activity with request code 214; other status codes
 * are ignored.
 */
package app.streaming.listeners;

import android.content.IntentSender;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Gallery;

public class GalleryResolutionFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final Streaming_Activity_Gallery gallery;

    public GalleryResolutionFailureListener(Streaming_Activity_Gallery activity) {
        this.gallery = activity;
    }

    @Override
    public final void onFailure(Exception exception) {
        if (((com.google.android.gms.common.api.ApiException) exception).getStatusCode() == 6) {
            try {
                ((com.google.android.gms.common.api.ResolvableApiException) exception).startResolutionForResult(gallery, 214);
            } catch (IntentSender.SendIntentException unused) {
            }
        }
    }
}
