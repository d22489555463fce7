/*
 * Handles a tap on one album row: it reads the folder at the captured position, takes the host
 * gallery activity from the adapter's listener, and shows an interstitial whose GalleryOpenAction
 * carries that activity and folder.
 */
package app.streaming.adapters;

import android.view.View;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Gallery;

import app.ads.AdManager;
import app.model.FileInfo;
import app.streaming.listeners.GalleryAlbumCallback;
import app.streaming.listeners.GalleryOpenAction;

public final class GalleryItemClick implements View.OnClickListener {
    public final GalleryAdapter adapter;
    public final int position;

    public GalleryItemClick(GalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Read at click time from the adapter's current folders list, so any change made to the
        // list after the row was bound is seen here.
        FileInfo item = this.adapter.folders.get(this.position);
        // The cast assumes the adapter's listener is a GalleryAlbumCallback; any other host throws
        // ClassCastException.
        Streaming_Activity_Gallery gallery = ((GalleryAlbumCallback) this.adapter.listener).activity;
        AdManager.getInstance(gallery).showInterstitial(gallery, new GalleryOpenAction(gallery, item), "", AdManager.clickAdType);
    }
}
