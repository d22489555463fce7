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

    public GalleryItemsClick(Streaming_Activity_GalleryItems previewActivity) {
        activity = previewActivity;
    }

    @Override
    public final void onItemClick(GalleryImage fileInfo, int i) {
        Streaming_Activity_GalleryItems previewActivity = activity;
        Objects.requireNonNull(previewActivity);

        int index = 0;
        // The last matching path wins; with no match, index stays 0 and the first item opens.
        for (int i2 = 0; i2 < CustomTabHelper.folderImages.size(); i2++) {
            if (CustomTabHelper.folderImages.get(i2).path.equals(fileInfo.path)) {
                index = i2;
            }
        }
        AdManager.getInstance(previewActivity).showInterstitial(previewActivity, new OpenFullView(previewActivity, index), "", AdManager.galleryAdId);
    }
}
