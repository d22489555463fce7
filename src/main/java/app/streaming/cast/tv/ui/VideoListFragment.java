/*
 * Lists the device's videos in a vertical list. onViewCreated captures the context and activity,
 * which onResume needs; onResume starts the cursor loader only while no items are held;
 * onLoadFinished turns each MediaStore row into a Video and hands the fragment to a new
 * VideoListAdapter.
 */
package app.streaming.cast.tv.ui;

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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrevo.casttotv.tvcasting.R;

import java.io.File;
import java.util.ArrayList;

import app.model.Video;
import app.ui.VideoListAdapter;

/**
 * Tab 0 of the video player: every video on the device, newest first, from MediaStore.
 */
public class VideoListFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {
    public Context context;
    public Activity activity;
    public RecyclerView recyclerView;
    public ArrayList<Video> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.streaming_frag_video_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        this.context = getContext();
        this.activity = getActivity();
        this.recyclerView = view.findViewById(R.id.rvVideo);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.items.isEmpty()) {
            // Loader id 3 is on the activity's LoaderManager, and initLoader reuses an existing
            // loader with that id, redelivering its last cursor instead of querying again.
            this.activity.getLoaderManager().initLoader(3, null, this);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        return new CursorLoader(this.context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"title", "_data", "datetaken"}, null, null, "datetaken DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A fresh list on every delivery, so a reloaded cursor replaces the rows instead of adding
        // to the earlier ones.
        this.items = new ArrayList<>();
        // A null cursor leaves the list empty.
        while (cursor != null && cursor.moveToNext()) {
            Video video = new Video();
            video.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            video.path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            video.dateTaken = cursor.getLong(cursor.getColumnIndexOrThrow("datetaken"));
            // The folder is the parent directory's name, e.g. /storage/Movies/clip.mp4 gives
            // Movies.
            video.folder = new File(video.path).getParentFile().getName();
            this.items.add(video);
        }
        // The adapter is rebuilt on each delivery and reads items from this fragment.
        this.recyclerView.setAdapter(new VideoListAdapter(this));
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
