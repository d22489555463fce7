package app.streaming.listeners;

import android.database.Cursor;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.ads.MediaUtils;
import app.model.FileInfo;
import app.streaming.adapters.GalleryAdapter;
import app.util.NameComparator;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Gallery;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the album list from MediaStore images (media_type=1), newest first, and sets up a
 * three-column grid with ad placeholders.
 */
public final class GalleryLoader implements Runnable {
    public final Streaming_Activity_Gallery activity;

    public GalleryLoader(Streaming_Activity_Gallery galleryShellActivity) {
        activity = galleryShellActivity;
    }

    @Override
    public final void run() {
        File file;
        Streaming_Activity_Gallery galleryActivity = activity;
        // Albums are appended to the activity's images list, so running this twice duplicates
        // entries.
        List fileInfos = galleryActivity.images;
        ArrayList albums = new ArrayList();
        ArrayList bucketIds = new ArrayList();
        androidx.loader.content.CursorLoader loader = new androidx.loader.content.CursorLoader(galleryActivity, MediaUtils.getFilesContentUri(), MediaUtils.getMediaProjection(), "media_type=1", null, "date_added" + " " + "DESC");
        Cursor cursor = loader.loadInBackground();
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String bucketName = cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name"));
                // When the bucket name is missing, the parent folder name of the file path is used
                // instead.
                if (bucketName == null && (file = new File(cursor.getString(cursor.getColumnIndexOrThrow("_data")))) != null) {
                    bucketName = file.getParentFile().getName();
                }
                String bucketId = cursor.getString(cursor.getColumnIndexOrThrow("bucket_id"));
                // Rows arrive newest first, so each album keeps the url and date_added of its
                // newest image.
                if (!bucketIds.contains(bucketId)) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.type = bucketId;
                    fileInfo.url = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    fileInfo.path = bucketName;
                    fileInfo.name = cursor.getString(cursor.getColumnIndexOrThrow("date_added"));
                    // A second query per new bucket counts its images; that count is stored as a
                    // string in size.
                    Cursor bucketCursor = new androidx.loader.content.CursorLoader(galleryActivity, MediaUtils.getFilesContentUri(), MediaUtils.getMediaProjection(), "media_type=1 AND bucket_id like?", new String[]{String.valueOf(bucketId)}, null).loadInBackground();
                    int count = 0;
                    if (bucketCursor != null && bucketCursor.getCount() > 0) {
                        while (bucketCursor.moveToNext()) {
                            count++;
                        }
                    }
                    if (bucketCursor != null) {
                        bucketCursor.close();
                    }
                    fileInfo.size = String.valueOf(count);
                    albums.add(fileInfo);
                    bucketIds.add(bucketId);
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // Sorting by NameComparator replaces the date order before the albums are shown.
        Collections.sort(albums, new NameComparator());
        fileInfos.addAll(albums);
        galleryActivity.progressBar.setVisibility(View.GONE);
        if (galleryActivity.images.isEmpty()) {
            galleryActivity.galleryRecycler.setVisibility(View.GONE);
            galleryActivity.noDataLayout.setVisibility(View.VISIBLE);
            return;
        }
        galleryActivity.noDataLayout.setVisibility(View.GONE);
        galleryActivity.galleryRecycler.setVisibility(View.VISIBLE);
        ArrayList displayItems = new ArrayList();
        // an "ad" placeholder goes before every sixth album, or after a short list
        if (galleryActivity.images.size() > 6) {
            for (int i2 = 0; i2 < galleryActivity.images.size(); i2++) {
                if (!(displayItems.size() == 0 || i2 % 6 != 0)) {
                    FileInfo adItem = new FileInfo();
                    adItem.type = "ad";
                    displayItems.add(adItem);
                }
                displayItems.add((FileInfo) galleryActivity.images.get(i2));
            }
        } else {
            displayItems.addAll(galleryActivity.images);
            FileInfo adItem = new FileInfo();
            adItem.type = "ad";
            displayItems.add(adItem);
        }
        GridLayoutManager manager = new GridLayoutManager(galleryActivity, 3);
        // Span lookup from GallerySpanSizeLookup sets how many of the 3 columns each item takes.
        manager.setSpanSizeLookup(new GallerySpanSizeLookup(galleryActivity));
        galleryActivity.galleryRecycler.setLayoutManager(manager);
        galleryActivity.adapter = new GalleryAdapter(galleryActivity, displayItems);
        galleryActivity.galleryRecycler.setAdapter(galleryActivity.adapter);
        galleryActivity.adapter.listener = new GalleryAlbumCallback(galleryActivity);
    }
}
