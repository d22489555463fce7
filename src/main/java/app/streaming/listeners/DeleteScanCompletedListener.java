/*
 * Scan-completion callback passed to MediaScannerConnection.scanFile before an image is deleted.
 * It keeps no reference to the activity, and its callback does nothing, so scan results are not
 * acted on.
 */
package app.streaming.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_FullView;

public class DeleteScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public DeleteScanCompletedListener(Streaming_Activity_FullView activity) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
