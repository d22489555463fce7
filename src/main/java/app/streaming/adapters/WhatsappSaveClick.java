/*
 * Saves one status file: it prepares the download folder, copies the file into the adapter's
 * downloadPath, asks the media scanner to index the copy and then shows a toast with the saved
 * path. The copy keeps the source file's name, and that same name is used to rebuild the saved
 * path for the scan and the toast.
 */
package app.streaming.adapters;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.WhatsappStatusModel;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

import app.util.AppUtils;

public class WhatsappSaveClick implements View.OnClickListener {
    public final WhatsappStatusAdapter adapter;
    public final WhatsappStatusModel model;

    public WhatsappSaveClick(WhatsappStatusAdapter adapter, WhatsappStatusModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AppUtils.prepareDownloadDir();
        String path = this.model.getPath();
        // Takes everything after the last slash; for example /a/b/123.jpg gives 123.jpg, the name
        // the copy gets in the target folder.
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        File source = new File(path);
        File targetDir = new File(this.adapter.downloadPath);
        try {
            // A copy failure is logged and ends the save, so nothing reports it as saved.
            FileUtils.copyFileToDirectory(source, targetDir);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // downloadPath ends with a slash, so plain concatenation with the file name gives the full
        // path of the copy.
        File savedFile = new File(this.adapter.downloadPath + fileName);
        MediaScannerConnection.scanFile(this.adapter.activity, new String[]{savedFile.getAbsolutePath()}, new String[]{this.model.getUri().toString().endsWith(".mp4") ? "video/*" : "image/*"}, new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override // android.media.MediaScannerConnection.MediaScannerConnectionClient
            public void onMediaScannerConnected() {
            }

            @Override // android.media.MediaScannerConnection.MediaScannerConnectionClient
            public void onScanCompleted(String scannedPath, Uri uri) {
            }
        });
        new File(this.adapter.downloadPath, fileName).renameTo(new File(this.adapter.downloadPath, fileName));
        Toast.makeText(this.adapter.activity, this.adapter.activity.getResources().getString(R.string.saved_to) + this.adapter.downloadPath + fileName, Toast.LENGTH_LONG).show();
    }
}
