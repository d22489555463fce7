/*
 * Click action created by the tools screen's DownloaderClickListener; when onComplete runs it
 * starts the video downloader activity with no extras, from the activity that listener holds.
 */
package app.streaming.listeners;

import android.content.Intent;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_OtherTools;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_VideoDownloader;

import app.ads.AdManager;

/**
 * Starts the video downloader activity.
 */
public final class OpenVideoDownloader implements AdManager.ClickAction {
    public final Streaming_Activity_OtherTools.DownloaderClickListener tools;
    public OpenVideoDownloader(Streaming_Activity_OtherTools.DownloaderClickListener tools) {
        this.tools = tools;
    }
    @Override
    public void onComplete() {
        Intent intent = new Intent(tools.activity, Streaming_Activity_VideoDownloader.class);
        tools.activity.startActivity(intent);
    }
}
