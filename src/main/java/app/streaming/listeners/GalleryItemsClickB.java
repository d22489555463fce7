package app.streaming.listeners;

import app.ads.AdManager;
import app.model.GalleryImage;
import app.streaming.adapters.GalleryImagesAdapter;
import app.util.CustomTabHelper;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_GalleryItems;

import java.util.Objects;

/**
 * Like GalleryItemsClick, but the ad step opens OpenFullViewItem; the last matching path wins and
 * index defaults to 0.
 */
public final class GalleryItemsClickB implements GalleryImagesAdapter.OnItemClickListener {
    public final Streaming_Activity_GalleryItems activity;

    public GalleryItemsClickB(Streaming_Activity_GalleryItems previewActivity) {
        activity = previewActivity;
    }

    @Override
    public final void onItemClick(GalleryImage fileInfo, int i) {
        Streaming_Activity_GalleryItems previewActivity = activity;
        Objects.requireNonNull(previewActivity);
        int index = 0;
        for (int i2 = 0; i2 < CustomTabHelper.folderImages.size(); i2++) {
            if (CustomTabHelper.folderImages.get(i2).path.equals(fileInfo.path)) {
                index = i2;
            }
        }
        AdManager.getInstance(previewActivity).showInterstitial(previewActivity, new OpenFullViewItem(previewActivity, index), "", AdManager.galleryAdId);
    }
}
