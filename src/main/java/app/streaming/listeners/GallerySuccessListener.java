package app.streaming.listeners;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Gallery;

public class GallerySuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final Streaming_Activity_Gallery gallery;

    public GallerySuccessListener(Streaming_Activity_Gallery activity) {
        this.gallery = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result is not read. Any success opens the cast settings.
        gallery.openCastSettings();
    }
}
