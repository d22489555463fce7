/*
 * Holds the gallery activity as the adapter's GalleryHost; GalleryLoader assigns it as the
 * adapter's listener once the album grid is built.
 */
package app.streaming.listeners;

import app.streaming.adapters.GalleryAdapter;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Gallery;

public final class GalleryAlbumCallback implements GalleryAdapter.GalleryHost {
    public final Streaming_Activity_Gallery activity;

    public GalleryAlbumCallback(Streaming_Activity_Gallery galleryActivity) {
        activity = galleryActivity;
    }
}
