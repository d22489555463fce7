package app.streaming.listeners;

import android.content.ClipData;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_VideoDownloader;

import app.util.ClipboardListener;

/**
 * Offers each newly copied link of a known site as a notification of the downloader hub.
 */
public final class VideoDownloaderClipboardListener extends ClipboardListener {
    public final Streaming_Activity_VideoDownloader activity;

    public VideoDownloaderClipboardListener(Streaming_Activity_VideoDownloader activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimaryClipChanged() {
        ClipData clip = activity.clipboard.getPrimaryClip();
        // Only the first item is read; a missing clip, no items or an item with no text are
        // skipped silently.
        if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
            activity.showLinkNotification(clip.getItemAt(0).getText().toString());
        }
    }
}
