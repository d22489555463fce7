/*
 * Deletes the file on the full-view downloader's current page, picked from its imageFiles list by
 * currentPosition. On Android 11 (API 30, R) and later it looks up a MediaStore content URI for
 * the file, as a video when the name contains ".mp4" and as an image otherwise, and starts a
 * system delete request whose result returns to the activity under request code 1020. On earlier
 * versions it shows a yes/no dialog and, after a successful delete, asks the activity to remove
 * that page.
 */
package app.streaming.listeners;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ads.MediaUtils;
import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_FullViewDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class DownloaderDeleteClick implements View.OnClickListener {

    /**
     * The activity's imageFiles and currentPosition are read at click time, so whichever page is
     * selected when the user taps is the one acted on.
     */
    public final Streaming_Activity_FullViewDownloader downloader;

    public DownloaderDeleteClick(Streaming_Activity_FullViewDownloader activity){
        downloader = activity;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // currentPosition must be a valid index into imageFiles, or get throws before anything
            // is deleted.
            File file = downloader.imageFiles.get(downloader.currentPosition);
            Objects.requireNonNull(downloader);

            ArrayList<Uri> mediaUris = new ArrayList<>();

            if (file.exists()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // media owned by the MediaStore is deleted through a user confirmation request
                    try {
                        // The check is a substring test, so a name such as "clip.mp4.jpg" is also
                        // looked up as a video.
                        if (file.getName().contains(".mp4")) {
                            mediaUris.add(MediaUtils.getVideoUriForPath(file.getAbsolutePath(), downloader));
                        } else {
                            mediaUris.add(MediaUtils.getImageUriForPath(file.getAbsolutePath(), downloader));
                        }
                        PendingIntent deleteRequest = MediaStore.createDeleteRequest(downloader.getContentResolver(), mediaUris);
                        // The system shows its own confirmation screen, and its outcome reaches
                        // the activity's onActivityResult with request code 1020; nothing in this
                        // listener changes the page list on this path.
                        downloader.startIntentSenderForResult(deleteRequest.getIntentSender(), 1020, null, 0, 0, 0, null);
                        return;
                    } catch (Exception e) {
                        // If the URI lookup or the request fails, the trace is printed and the
                        // click ends with nothing deleted.
                        e.printStackTrace();
                    }
                } else {
                    file.delete();
                }
            }
        } else {
            // Before Android 11 the file is deleted directly, but only after the user confirms in
            // this dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(downloader.currentActivity);
            builder.setPositiveButton(downloader.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    // The page is removed only when File.delete reports success, so a failed
                    // delete leaves the list and pager unchanged.
                    if (downloader.imageFiles.get(downloader.currentPosition).delete()) {
                        downloader.removeImage(downloader.currentPosition);
                    }
                }
            });
            builder.setNegativeButton(downloader.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.cancel();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.setTitle(downloader.getResources().getString(R.string.do_u_want_to_dlt));
            dialog.show();
        }
    }
}
