/*
 * Lists the folders that hold videos on external storage. The fields are set up in onViewCreated.
 * onResume then starts framework loader 2, whose cursor from onCreateLoader queries MediaStore
 * videos, newest taken first. onLoadFinished groups the rows by parent directory into MediaItem
 * folders with a video count. It then builds rows, the same folders with null entries placed
 * between groups, and gives them to a new FolderAdapter on the RecyclerView.
 */
package app.ui;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.MediaItem;
import app.streaming.adapters.FolderAdapter;

import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_FolderVideos;

import java.io.File;
import java.util.ArrayList;

public class VideoFolderFragment extends androidx.fragment.app.Fragment implements LoaderManager.LoaderCallbacks {
    public Context context;
    /**
     * Shared by the search loop below: true when the current video's folder is already in folders.
     */
    public boolean found;
    public ArrayList<MediaItem> folders = new ArrayList<>();
    public ArrayList<MediaItem> rows = new ArrayList<>();
    public Activity activity;
    public RecyclerView recyclerView;
    public FolderAdapter folderAdapter;

    @Override
    public void onResume() {
        super.onResume();
        // The load runs when the activity flag is set or no folders are held yet, so returning to
        // the screen with folders already listed does not reload.
        if (Streaming_Activity_FolderVideos.folderEmpty || this.folders.size() <= 0) {
            // This uses the activity's framework LoaderManager; an existing loader with id 2 is
            // reused and its data delivered again.
            this.activity.getLoaderManager().initLoader(2, null, this);
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        // Starting from a new list means each load replaces the previous folders rather than
        // adding to them.
        this.folders = new ArrayList<>();
        this.found = false;
        if (loader != null) {
            int matchIndex = 0;
            if (cursor.getCount() != 0) {
                this.folders = new ArrayList<>();
                cursor.moveToFirst();
                try {
                    cursor.moveToFirst();
                    do {
                        try {
                            // The folder key is the absolute path of the directory that contains
                            // the video file.
                            File parentFile = new File(cursor.getString(cursor.getColumnIndexOrThrow("_data"))).getParentFile();
                            int i = 0;
                            // A linear search per row makes this quadratic in the number of
                            // folders.
                            while (true) {
                                if (i >= this.folders.size()) {
                                    break;
                                } else if (this.folders.get(i).path.equals(parentFile.getAbsolutePath())) {
                                    this.found = true;
                                    // matchIndex is only read when found was set by this same
                                    // search, so a stale value from an earlier row is never used.
                                    matchIndex = i;
                                    break;
                                } else {
                                    this.found = false;
                                    i++;
                                }
                            }
                            if (this.found) {
                                // The position field counts videos in the folder; it starts at 1
                                // when the folder is added and goes up by 1 per later video.
                                this.folders.get(matchIndex).position = this.folders.get(matchIndex).position + 1;
                            } else {
                                // The video path stored with a new folder is the first one met,
                                // which under the cursor's datetaken DESC order is the newest in
                                // that folder.
                                this.folders.add(new MediaItem(parentFile.getAbsolutePath(), parentFile.getName(), cursor.getString(cursor.getColumnIndexOrThrow("_data")), 1, false, String.valueOf(parentFile.lastModified())));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } while (cursor.moveToNext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.rows = new ArrayList<>();
            this.rows.clear();
            // A null entry is inserted before every fourth folder
            for (int i = 0; i < this.folders.size(); i++) {
                // For example, 9 folders give f0–f3, null, f4–f7, null, f8, which is 11 entries;
                // no null is placed at the end for 4 or more folders.
                if (i != 0 && i % 4 == 0) {
                    this.rows.add(null);
                }
                this.rows.add(this.folders.get(i));
            }
            // With fewer than 4 folders one null is appended, so 2 folders give f0, f1, null and
            // an empty cursor gives just one null; exactly 4 folders get none.
            if (this.folders.size() < 4) {
                this.rows.add(null);
            }
            if (this.rows != null && this.rows.size() != 0) {
                this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false));
                // A new adapter is built on every load, so the list shows the rows from the latest
                // cursor.
                this.folderAdapter = new FolderAdapter(getActivity(), this.rows);
                this.recyclerView.setAdapter(this.folderAdapter);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.streaming_frag_folder_list, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        this.context = getContext();
        this.activity = getActivity();
        this.recyclerView = view.findViewById(R.id.rvFolder);
        this.folders = new ArrayList<>();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // The projection includes "_data", which onLoadFinished reads for each video's file path.
        return new CursorLoader(this.context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"bucket_display_name", "_data", "date_added"}, null, null, "datetaken DESC");
    }

    @Override
    public void onLoaderReset(Loader loader) {
        new CursorLoader(this.context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"bucket_display_name", "_data", "date_added"}, null, null, "date_added");
    }
}
