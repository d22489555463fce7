/*
 * AdManager.ClickAction for the video downloader screen whose onComplete opens
 * Streaming_Activity_MyDownloadsHome, started from the owner's activity field rather than from the
 * owner object itself.
 */
package app.streaming.listeners;

import android.content.Intent;

import app.ads.AdManager;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_MyDownloadsHome;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_VideoDownloader;

public final class VideoDownloaderOpenDownloads implements AdManager.ClickAction {
    public final Streaming_Activity_VideoDownloader owner;

    public VideoDownloaderOpenDownloads(Streaming_Activity_VideoDownloader downloader) {
        owner = downloader;
    }

    @Override
    public final void onComplete() {
        owner.activity.startActivity(new Intent(owner.activity, Streaming_Activity_MyDownloadsHome.class));
    }
}
