/*
 * Calls openCastSettings on the gallery items screen when a Play services task succeeds, ignoring
 * the task's result; the screen is the activity handed to the constructor.
 */
package app.streaming.listeners;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_GalleryItems;

/** Task callback that calls {@link Streaming_Activity_GalleryItems#openCastSettings()}. */
public class GalleryItemsSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final Streaming_Activity_GalleryItems activity;
    public GalleryItemsSuccessListener(Streaming_Activity_GalleryItems activity) { this.activity = activity; }
    @Override
    public final void onSuccess(Object obj) {
        activity.openCastSettings();
    }
}
