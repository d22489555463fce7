package app.streaming.listeners;

import android.content.Intent;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_FullView;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_GalleryItems;

import app.ads.AdManager;

/**
 * Opens the full-view activity with the given position.
 */
public final class OpenFullView implements AdManager.ClickAction {
    public final Streaming_Activity_GalleryItems activity;
    public final int position;
    /**
     * Runs as the ad click action; the activity and index are captured now because onComplete() may
     * run after the ad closes.
     */
    public OpenFullView(Streaming_Activity_GalleryItems activity, int position) {
        this.activity = activity;
        this.position = position;
    }
    @Override
    public void onComplete() {
        Intent intent = new Intent(activity, Streaming_Activity_FullView.class);
        // The receiving activity reads this under the key "position", so the key must match there
        // exactly.
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }
}
