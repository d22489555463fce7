package app.streaming.listeners;

import android.content.Intent;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_FullView;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_GalleryItems;

import app.ads.AdManager;

/**
 * Opens the full-view activity with the given position.
 */
public final class OpenFullViewAfterReload implements AdManager.ClickAction {
    public final Streaming_Activity_GalleryItems activity;
    /**
     * The index is passed on as given; nothing here checks it against the gallery size.
     */
    public final int position;
    /**
     * Keeps the activity and index so onComplete() can run later, after the ad has finished.
     */
    public OpenFullViewAfterReload(Streaming_Activity_GalleryItems activity, int position) {
        this.activity = activity;
        this.position = position;
    }
    @Override
    public void onComplete() {
        Intent intent = new Intent(activity, Streaming_Activity_FullView.class);
        // The key "position" must match the one the full-view activity reads.
        intent.putExtra("position", position);
        // Started from the stored gallery items activity, with no intent flags set.
        activity.startActivity(intent);
    }
}
