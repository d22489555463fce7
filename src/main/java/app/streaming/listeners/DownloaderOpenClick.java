/*
 * Opens the file on the full-view downloader's current page: names containing ".mp4" go to
 * AppUtils.playVideo and all others to AppUtils.openImage, each given the file's path and the
 * activity's currentActivity.
 */
package app.streaming.listeners;

import android.view.View;

import app.util.AppUtils;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_FullViewDownloader;

public class DownloaderOpenClick implements View.OnClickListener {

    public final Streaming_Activity_FullViewDownloader downloader;

    public DownloaderOpenClick(Streaming_Activity_FullViewDownloader activity){
        downloader = activity;
    }

    @Override
    public void onClick(View v) {
        // The file is looked up again on each click, so it follows the pager position at tap time.
        if (downloader.imageFiles.get(downloader.currentPosition).getName().contains(".mp4")) {
            AppUtils.playVideo(downloader.currentActivity, downloader.imageFiles.get(downloader.currentPosition).getPath());
        } else {
            AppUtils.openImage(downloader.currentActivity, downloader.imageFiles.get(downloader.currentPosition).getPath());
        }
    }
}
