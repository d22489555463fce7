/*
 * Item click for the gallery items screen that finds the tapped image's path in
 * CustomTabHelper.folderImages and passes that index to OpenFullViewAfterReload, which
 * AdManager.showInterstitial receives as its action with the gallery ad id. The adapter's position
 * argument is not used, so the index always refers to the shared list rather than to the displayed
 * one.
 */
package app.streaming.listeners;

import app.ads.AdManager;
import app.model.GalleryImage;
import app.streaming.adapters.GalleryImagesAdapter;
import app.util.CustomTabHelper;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_GalleryItems;

import java.util.Objects;

/**
 * Like GalleryItemsClick, but the ad step opens OpenFullViewAfterReload; the last matching path wins and
 * index defaults to 0.
 */
public final class GalleryItemsReloadClick implements GalleryImagesAdapter.OnItemClickListener {
    public final Streaming_Activity_GalleryItems activity;

    public GalleryItemsReloadClick(Streaming_Activity_GalleryItems activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(GalleryImage fileInfo, int position) {
        Objects.requireNonNull(activity);
        int index = 0;
        // The loop never stops early, so each click compares the path against every one of the n
        // entries.
        for (int i = 0; i < CustomTabHelper.folderImages.size(); i++) {
            if (CustomTabHelper.folderImages.get(i).path.equals(fileInfo.path)) {
                index = i;
            }
        }
        AdManager.getInstance(activity).showInterstitial(activity, new OpenFullViewAfterReload(activity, index), "", AdManager.galleryAdId);
    }
}
