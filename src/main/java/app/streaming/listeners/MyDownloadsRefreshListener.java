/*
 * Handles a pull-to-refresh gesture on the downloads screen by reloading the files at the
 * activity's current filePath.
 */
package app.streaming.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_MyDownloadsData;

/** Reloads the files of {@link Streaming_Activity_MyDownloadsData} on pull to refresh. */
public final class MyDownloadsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Streaming_Activity_MyDownloadsData activity;
    public MyDownloadsRefreshListener(Streaming_Activity_MyDownloadsData activity) { this.activity = activity; }
    @Override
    public final void onRefresh() {
        activity.loadFiles(activity.filePath);
        // The spinner is switched off right after loadFiles returns. Without this call the refresh
        // indicator would keep spinning.
        activity.refreshLayout.setRefreshing(false);
    }
}
