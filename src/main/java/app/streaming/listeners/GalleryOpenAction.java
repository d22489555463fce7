/*
 * Runs as the AdManager completion action for a tapped album and opens
 * Streaming_Activity_GalleryItems for it. For albums built by GalleryLoader, type holds the bucket
 * id and path the album name, and these travel as the "id" and "name" extras.
 */
package app.streaming.listeners;

import android.content.Intent;

import app.ads.AdManager;
import app.model.FileInfo;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Gallery;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_GalleryItems;

import java.util.Objects;

public final class GalleryOpenAction implements AdManager.ClickAction {
    public final Streaming_Activity_Gallery activity;
    public final FileInfo item;

    public GalleryOpenAction(Streaming_Activity_Gallery galleryActivity, FileInfo fileInfo) {
        activity = galleryActivity;
        item = fileInfo;
    }

    @Override
    public final void onComplete() {
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, Streaming_Activity_GalleryItems.class);
        intent.putExtra("id", item.type);
        intent.putExtra("name", item.path);
        activity.startActivity(intent);
    }
}
