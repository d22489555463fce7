/*
 * Media scanner client whose connect and scan-complete callbacks do nothing, for passing where a
 * client is required.
 */
package app.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
    @Override
    public void onMediaScannerConnected() {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
