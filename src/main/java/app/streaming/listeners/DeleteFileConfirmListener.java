package app.streaming.listeners;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import app.util.CustomTabHelper;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_FullView;

import java.io.File;
import java.util.ArrayList;

/**
 * Deletes the image at path after confirmation, by a system delete request on API 30+ or by direct
 * file deletion on older versions and for an image that has no MediaStore row.
 */
public final class DeleteFileConfirmListener implements DialogInterface.OnClickListener {
    public final Streaming_Activity_FullView activity;
    public final String path;

    public DeleteFileConfirmListener(Streaming_Activity_FullView activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
            File photo = new File(path);
            // Asks the media scanner to index the file so the MediaStore lookup below can find its
            // row.
            MediaScannerConnection.scanFile(activity, new String[]{photo.getAbsolutePath()}, null, new DeleteScanCompletedListener(activity));
            ArrayList<Uri> deleteUris = new ArrayList<>();
            // Finds the image's MediaStore row by its absolute path in the _data column.
            Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, "_data=? ", new String[]{photo.getAbsolutePath()}, null);
            Uri uri = null;
            // With no matching row, uri stays null and the file is deleted directly below.
            if (null != cursor && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ""+ id);
            }
            if (null != cursor) cursor.close();
            deleteUris.add(uri);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && uri != null) {
                // From API 30 on, deleting another app's media needs user consent through the
                // system delete request.
                PendingIntent deleteRequest = MediaStore.createDeleteRequest(activity.getContentResolver(), deleteUris);
                try {
                    // Request code 1020 is what the activity has to match to react once the user
                    // allows or denies the deletion.
                    activity.startIntentSenderForResult(deleteRequest.getIntentSender(), 1020, null, 0, 0, 0, null);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            } else {
                if (photo.exists())
                    photo.delete();
                // Saves the path of the current pager item before finishing so the caller can
                // refresh; this throws if the index is outside folderImages.
                Streaming_Activity_FullView.selectedImagePath = CustomTabHelper.folderImages.get(activity.viewPager.getCurrentItem()).path;
                dialog.dismiss();
                activity.finish();
                // resultOk is set after finish(), which is fine because finish() only schedules
                // the teardown; it tells the caller whether the file is gone.
                Streaming_Activity_FullView.resultOk = !photo.exists();
            }
    }
}
