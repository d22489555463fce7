package app.streaming.listeners;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Gallery;

public class GallerySuccessListener implements f.g.b.a.k.e_2 {
    public final Streaming_Activity_Gallery gallery;

    public GallerySuccessListener(Streaming_Activity_Gallery streaming_activity_gallery) {
        this.gallery = streaming_activity_gallery;
    }

    @Override
    public final void a(Object obj) {
        Streaming_Activity_Gallery streaming_activity_gallery = this.gallery;
        // The cast result is not read. Any success opens the cast settings.
        f.g.b.a.h.d_2 taskResult = (f.g.b.a.h.d_2) obj;
        streaming_activity_gallery.openCastSettings();
    }
}
