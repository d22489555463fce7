/*
 * Forwards a view click on the full-view downloader screen to that activity's own back handling,
 * so the clicked view acts just like the system Back key.
 */
package app.streaming.listeners;

import android.view.View;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_FullViewDownloader;

public final class BackPressClickListener implements View.OnClickListener {
    public final Streaming_Activity_FullViewDownloader activity;
    public BackPressClickListener(Streaming_Activity_FullViewDownloader activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
