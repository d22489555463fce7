package app.streaming.listeners;

import app.ads.AdManager;
import app.model.Tag;
import app.streaming.adapters.TrayScreen;
import app.util.CustomTabHelper;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_GalleryItems;

import java.util.Objects;

/**
 * Like GalleryItemsClick, but the ad step opens OpenFullViewAfterReload; the last matching path wins and
 * index defaults to 0.
 */
public final class GalleryItemsReloadClick implements TrayScreen.OnItemClickListener {
    public final Streaming_Activity_GalleryItems activity;

    public GalleryItemsReloadClick(Streaming_Activity_GalleryItems previewActivity) {
        activity = previewActivity;
    }

    @Override
    public final void onItemClick(Tag fileInfo, int i) {
        Streaming_Activity_GalleryItems previewActivity = activity;
        Objects.requireNonNull(previewActivity);
        int index = 0;
        for (int i2 = 0; i2 < CustomTabHelper.folderList.size(); i2++) {
            if (CustomTabHelper.folderList.get(i2).path.equals(fileInfo.path)) {
                index = i2;
            }
        }
        AdManager.getInstance(previewActivity).showInterstitial(previewActivity, new OpenFullViewAfterReload(previewActivity, index), "", AdManager.galleryAdId);
    }
}
