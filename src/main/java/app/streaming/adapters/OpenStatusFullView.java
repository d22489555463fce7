/*
 * Click action that opens the same full-screen downloader viewer as the downloaded-files screen,
 * but fed from the status adapter reached through the WhatsappItemClick that created it.
 */
package app.streaming.adapters;

import android.content.Intent;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_FullViewDownloader;

import app.ads.AdManager;

/**
 * Opens the downloader full view over the status files at the given position.
 */
public final class OpenStatusFullView implements AdManager.ClickAction {
    public final WhatsappItemClick owner;
    public final int position;

    public OpenStatusFullView(WhatsappItemClick owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onComplete() {
        Intent intent = new Intent(owner.adapter.activity, Streaming_Activity_FullViewDownloader.class);
        // Uses the same keys, ImageDataFile and Position, as OpenDownloaderFullView, so both
        // screens start the viewer the same way.
        intent.putExtra("ImageDataFile", owner.adapter.files);
        intent.putExtra("Position", position);
        owner.adapter.activity.startActivity(intent);
    }
}
