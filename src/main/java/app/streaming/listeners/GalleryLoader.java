/*
 * Builds the album list for the gallery screen. It queries the MediaStore files table for images
 * (media_type=1) newest first, keeps the first row seen for each bucket_id as that album, and
 * counts each album's images with a second query. The albums are sorted with NameComparator and
 * appended to the activity's images list, then the screen switches either to the empty layout or
 * to a three-column grid whose adapter list also carries "ad" placeholder items.
 */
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

public final class GalleryLoader implements Runnable {
    public final Streaming_Activity_Gallery activity;

    public GalleryLoader(Streaming_Activity_Gallery galleryActivity) {
        activity = galleryActivity;
    }

    @Override
    public final void run() {
        File file;
        // fileInfos is the activity's own list, so the albums added below are what the isEmpty and
        // size checks read.
        List fileInfos = activity.images;
        ArrayList albums = new ArrayList();
        ArrayList bucketIds = new ArrayList();
        // Sorted by date_added descending, so each bucket's first row is its newest image, which
        // supplies the album's url and name.
        androidx.loader.content.CursorLoader loader = new androidx.loader.content.CursorLoader(activity, MediaUtils.getFilesContentUri(), MediaUtils.getMediaProjection(), "media_type=1", null, "date_added" + " " + "DESC");
        Cursor cursor = loader.loadInBackground();
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String bucketName = cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name"));
                // When a row has no bucket display name, the name of the parent folder of its
                // _data path is used instead.
                if (bucketName == null && (file = new File(cursor.getString(cursor.getColumnIndexOrThrow("_data")))) != null) {
                    bucketName = file.getParentFile().getName();
                }
                String bucketId = cursor.getString(cursor.getColumnIndexOrThrow("bucket_id"));
                // bucketIds records buckets already added, so each album appears once however many
                // images it has.
                if (!bucketIds.contains(bucketId)) {
                    // FileInfo fields carry album data here: type is the bucket id, url the newest
                    // image's path, path the album name, name its date_added value and size the
                    // image count.
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.type = bucketId;
                    fileInfo.url = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    fileInfo.path = bucketName;
                    fileInfo.name = cursor.getString(cursor.getColumnIndexOrThrow("date_added"));
                    // Counts the bucket's images by stepping through a second cursor row by row;
                    // the bucket id is the only selection argument.
                    Cursor bucketCursor = new androidx.loader.content.CursorLoader(activity, MediaUtils.getFilesContentUri(), MediaUtils.getMediaProjection(), "media_type=1 AND bucket_id like?", new String[]{String.valueOf(bucketId)}, null).loadInBackground();
                    int count = 0;
                    if (bucketCursor != null && bucketCursor.getCount() > 0) {
                        while (bucketCursor.moveToNext()) {
                            count++;
                        }
                    }
                    if (bucketCursor != null) {
                        bucketCursor.close();
                    }
                    // A null or empty count cursor leaves count at 0, so size becomes "0".
                    fileInfo.size = String.valueOf(count);
                    albums.add(fileInfo);
                    bucketIds.add(bucketId);
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        Collections.sort(albums, new NameComparator());
        fileInfos.addAll(albums);
        activity.progressBar.setVisibility(View.GONE);
        // With no albums the grid is hidden, noDataLayout is shown, and no adapter is built.
        if (activity.images.isEmpty()) {
            activity.galleryRecycler.setVisibility(View.GONE);
            activity.noDataLayout.setVisibility(View.VISIBLE);
            return;
        }
        activity.noDataLayout.setVisibility(View.GONE);
        activity.galleryRecycler.setVisibility(View.VISIBLE);
        ArrayList displayItems = new ArrayList();
        // an "ad" placeholder goes before every sixth album, or after a short list
        if (activity.images.size() > 6) {
            // An ad item goes before album indices 6, 12, 18 and so on, never first; e.g. 13
            // albums give 15 items, with ads before indices 6 and 12.
            for (int i = 0; i < activity.images.size(); i++) {
                if (!(displayItems.size() == 0 || i % 6 != 0)) {
                    FileInfo adItem = new FileInfo();
                    adItem.type = "ad";
                    displayItems.add(adItem);
                }
                displayItems.add(activity.images.get(i));
            }
        } else {
            // With six or fewer albums a single ad item goes at the end, e.g. 4 albums give 5
            // items.
            displayItems.addAll(activity.images);
            FileInfo adItem = new FileInfo();
            adItem.type = "ad";
            displayItems.add(adItem);
        }
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        // Each item's column span comes from GallerySpanSizeLookup, built on the activity.
        manager.setSpanSizeLookup(new GallerySpanSizeLookup(activity));
        activity.galleryRecycler.setLayoutManager(manager);
        // The adapter gets displayItems with the ad items, while activity.images keeps only the
        // albums.
        activity.adapter = new GalleryAdapter(activity, displayItems);
        activity.galleryRecycler.setAdapter(activity.adapter);
        activity.adapter.listener = new GalleryAlbumCallback(activity);
    }
}
