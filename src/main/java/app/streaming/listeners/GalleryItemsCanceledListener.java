/*
 * Ignores the cancellation of a Play services task from the gallery items screen; the activity
 * argument is not kept and onCanceled does nothing.
 */
package app.streaming.listeners;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_GalleryItems;

import com.google.android.gms.tasks.OnCanceledListener;

/** Task callback for {@link Streaming_Activity_GalleryItems} that does nothing. */
public class GalleryItemsCanceledListener implements OnCanceledListener {
    public GalleryItemsCanceledListener(Streaming_Activity_GalleryItems activity) {}
    @Override
    public void onCanceled() {}
}
