/*
 * Shares the file on the full-view downloader's current page through AppUtils.shareFile, passing
 * true as the last argument when the name contains ".mp4" and false otherwise.
 */
package app.streaming.listeners;

import android.view.View;

import app.util.AppUtils;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_FullViewDownloader;

public class DownloaderShareClick implements View.OnClickListener {

    public final Streaming_Activity_FullViewDownloader downloader;

    public DownloaderShareClick(Streaming_Activity_FullViewDownloader activity){
        downloader = activity;
    }

    @Override
    public void onClick(View v) {
        // currentPosition is the index FullViewDownloaderPageListener stores on each page change,
        // so this always matches the visible page.
        if (downloader.imageFiles.get(downloader.currentPosition).getName().contains(".mp4")) {
            AppUtils.shareFile(downloader.currentActivity, downloader.imageFiles.get(downloader.currentPosition).getPath(), true);
        } else {
            AppUtils.shareFile(downloader.currentActivity, downloader.imageFiles.get(downloader.currentPosition).getPath(), false);
        }
    }
}
