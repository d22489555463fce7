/*
 * Works from the shared CustomTabHelper.folderImages list rather than the adapter's position
 * argument, which is ignored. The tapped item's path is matched against every entry, and the
 * resulting index is given to OpenFullView, which AdManager.showInterstitial receives as the
 * action for the gallery ad id.
 */
package app.streaming.listeners;

import app.ads.AdManager;
import app.model.GalleryImage;
import app.streaming.adapters.GalleryImagesAdapter;
import app.util.CustomTabHelper;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_GalleryItems;

import java.util.Objects;

/**
 * Item click that finds the tapped folder in folderImages and opens the full view at that index
 * after the ad step.
 */
public final class GalleryItemsClick implements GalleryImagesAdapter.OnItemClickListener {
    public final Streaming_Activity_GalleryItems activity;

    public GalleryItemsClick(Streaming_Activity_GalleryItems activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(GalleryImage fileInfo, int position) {
        Objects.requireNonNull(activity);

        // Stays 0 when no path matches; if several entries share the path the last wins, e.g.
        // matches at 2 and 5 give 5.
        int index = 0;
        for (int i = 0; i < CustomTabHelper.folderImages.size(); i++) {
            if (CustomTabHelper.folderImages.get(i).path.equals(fileInfo.path)) {
                index = i;
            }
        }
        AdManager.getInstance(activity).showInterstitial(activity, new OpenFullView(activity, index), "", AdManager.galleryAdId);
    }
}
