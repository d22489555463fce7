package app.streaming.listeners;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Gallery;

public class GallerySuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final Streaming_Activity_Gallery gallery;

    public GallerySuccessListener(Streaming_Activity_Gallery streaming_activity_gallery) {
        this.gallery = streaming_activity_gallery;
    }

    @Override
    public final void onSuccess(Object obj) {
        Streaming_Activity_Gallery streaming_activity_gallery = this.gallery;
        // The cast result is not read. Any success opens the cast settings.
        com.google.android.gms.location.LocationSettingsResponse taskResult = (com.google.android.gms.location.LocationSettingsResponse) obj;
        streaming_activity_gallery.openCastSettings();
    }
}
