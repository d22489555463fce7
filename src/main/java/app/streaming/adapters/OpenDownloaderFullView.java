/*
 * Click action that opens the full-screen downloader viewer over the adapter's whole file list,
 * starting at the captured position.
 */
package app.streaming.adapters;

import android.content.Intent;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_FullViewDownloader;

import app.ads.AdManager;

/**
 * Opens the downloader full view at the given position.
 */
public final class OpenDownloaderFullView implements AdManager.ClickAction {
    public final DownloadedFilesAdapter owner;
    public final int position;

    public OpenDownloaderFullView(DownloadedFilesAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onComplete() {
        Intent intent = new Intent(owner.activity, Streaming_Activity_FullViewDownloader.class);
        // The whole list goes in as one extra so the viewer can page through the other files, and
        // Position picks the one shown first.
        intent.putExtra("ImageDataFile", owner.files);
        intent.putExtra("Position", position);
        owner.activity.startActivity(intent);
    }
}
