package app.streaming.listeners;

import android.content.IntentSender;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Gallery;

public class GalleryResolutionFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final Streaming_Activity_Gallery gallery;

    public GalleryResolutionFailureListener(Streaming_Activity_Gallery streaming_activity_gallery) {
        this.gallery = streaming_activity_gallery;
    }

    @Override
    public final void onFailure(Exception exc) {
        Streaming_Activity_Gallery streaming_activity_gallery = this.gallery;
        // Only status code 6 is handled. Every other failure is dropped without a message.
        if (((com.google.android.gms.common.api.ApiException) exc).getStatusCode() == 6) {
            try {
                ((com.google.android.gms.common.api.ResolvableApiException) exc).startResolutionForResult(streaming_activity_gallery, 214);
            } catch (IntentSender.SendIntentException unused) {
            }
        }
    }
}
