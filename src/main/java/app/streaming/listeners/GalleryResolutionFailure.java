package app.streaming.listeners;

import android.content.IntentSender;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Gallery;

public class GalleryResolutionFailure implements f.g.b.a.k.d_2 {
    public final Streaming_Activity_Gallery gallery;

    public GalleryResolutionFailure(Streaming_Activity_Gallery streaming_activity_gallery) {
        this.gallery = streaming_activity_gallery;
    }

    @Override
    public final void d(Exception exc) {
        Streaming_Activity_Gallery streaming_activity_gallery = this.gallery;
        // Only status code 6 is handled. Every other failure is dropped without a message.
        if (((f.g.b.a.d.l.b) exc).c.d == 6) {
            try {
                ((f.g.b.a.d.l.f_2) exc).a(streaming_activity_gallery, 214);
            } catch (IntentSender.SendIntentException unused) {
            }
        }
    }
}
