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

    public WhatsappSaveClick(WhatsappStatusAdapter whatsappStatusAdapter, WhatsappStatusModel whatsappStatusModel) {
        this.adapter = whatsappStatusAdapter;
        this.model = whatsappStatusModel;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AppUtils.prepareDownloadDir();
        String path = this.model.getPath();
        // For example "/a/b/x.jpg" gives "x.jpg". A path without "/" gives the whole string.
        String substring = path.substring(path.lastIndexOf("/") + 1);
        File file = new File(path);
        File file2 = new File(this.adapter.downloadPath);
        try {
            // A copy failure is logged and ends the save, so nothing reports it as saved.
            FileUtils.copyFileToDirectory(file, file2);
        } catch (IOException e2) {
            e2.printStackTrace();
            return;
        }
        File file3 = new File(this.adapter.downloadPath + substring);
        // The MIME type follows the URI suffix: ".mp4" means video, anything else image.
        MediaScannerConnection.scanFile(this.adapter.activity, new String[]{file3.getAbsolutePath()}, new String[]{this.model.getUri().toString().endsWith(".mp4") ? "video/*" : "image/*"}, new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override // android.media.MediaScannerConnection.MediaScannerConnectionClient
            public void onMediaScannerConnected() {
            }

            @Override // android.media.MediaScannerConnection.MediaScannerConnectionClient
            public void onScanCompleted(String str, Uri uri) {
            }
        });
        // The source and target names are the same, so this rename leaves the file as it is.
        new File(this.adapter.downloadPath, substring).renameTo(new File(this.adapter.downloadPath, substring));
        // The value 1 is Toast.LENGTH_LONG.
        Toast.makeText(this.adapter.activity, this.adapter.activity.getResources().getString(R.string.saved_to) + this.adapter.downloadPath + substring, 1).show();
    }
}
