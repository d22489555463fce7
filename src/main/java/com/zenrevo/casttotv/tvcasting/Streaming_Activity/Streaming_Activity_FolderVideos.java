/*
 * Lists the videos that sit directly in one folder and lets the user open them, with native ad
 * rows mixed into the list. onCreate puts the folder path from the intent's "uri" extra into the
 * static bundle and starts loader 11. onCreateLoader turns that path into a MediaStore query, and
 * onLoadFinished copies each row into a VideoItem, builds the adapter rows with null ad slots, and
 * fills CustomTabHelper.folderVideos with the same videos in the same order. FolderVideoAdapter
 * draws a null row as a native banner and any other row as a video, and a tap maps the row back to
 * its index in that shared list before an interstitial runs VideoPlayLauncher. The cast button
 * checks the location settings and hands the outcome to three listener objects on the main thread.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationRequest;
import com.zenrevo.casttotv.tvcasting.R;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import app.media.model.VideoItem;
import app.ads.AdManager;
import app.streaming.listeners.FolderVideosCanceledListener;
import app.streaming.listeners.FolderVideosSuccessListener;
import app.streaming.listeners.FolderVideosResolutionFailureListener;
import app.streaming.listeners.VideoPlayLauncher;
import app.util.CustomTabHelper;
import com.bumptech.glide.Glide;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class Streaming_Activity_FolderVideos extends Streaming_Activity_Base implements LoaderManager.LoaderCallbacks {
    /**
     * Shared with onCreateLoader, which reads this static bundle rather than its args parameter;
     * onCreate replaces it on each creation and stores the folder under "folderpath".
     */
    public static Bundle bundle = null;
    public Streaming_Activity_FolderVideos.FolderVideoAdapter adapter;
    public Context context;
    public String folderName;
    public LocationSettingsRequest locationSettingsRequest;
    public SettingsClient settingsClient;
    public RecyclerView recyclerView;
    public TextView tvTitle;
    /**
     * Running sum of the _size column, started again from 0 on every onLoadFinished.
     */
    public long totalSize = 0;
    /**
     * Holds only real videos in query order; rows below is the same list with null ad slots added,
     * and rows is what the adapter shows.
     */
    public ArrayList<VideoItem> videos = new ArrayList<>();
    public ArrayList<VideoItem> rows = new ArrayList<>();
    /**
     * Static flag set when the query returns no rows, just before the activity finishes; onResume
     * and onBackPressed clear it.
     */
    public static boolean folderEmpty = false;



    /**
     * Splits millis into hours, remaining minutes and remaining seconds, each with at least two
     * digits: 3,725,000 ms gives 1 h, 62 - 60 = 2 min and 3725 - 3720 = 5 s, so "01:02:05". The
     * activity argument is only null-checked, and the Long is unboxed, so callers check it for
     * null first, as onBindViewHolder does.
     */
    public static String formatDuration(Streaming_Activity_FolderVideos activity, Long millis) {
        Objects.requireNonNull(activity);
        return String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis), TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.streaming_activity_folder_videos);
        this.context = this;
        bundle = new Bundle();
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Streaming_Activity_FolderVideos.this.onBackPressed();
            }
        });
        findViewById(R.id.ivCast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Streaming_Activity_FolderVideos activity = Streaming_Activity_FolderVideos.this;
                // The request and client used here are built further down in onCreate, which is
                // enough because a click cannot arrive before onCreate returns; all three outcomes
                // are delivered on the main thread.
                Task<LocationSettingsResponse> task = activity.settingsClient.checkLocationSettings(activity.locationSettingsRequest);
                FolderVideosSuccessListener successListener = new FolderVideosSuccessListener(activity);
                Executor executor = TaskExecutors.MAIN_THREAD;
                task.addOnSuccessListener(executor, successListener);
                task.addOnFailureListener(executor, new FolderVideosResolutionFailureListener(activity));
                task.addOnCanceledListener(executor, new FolderVideosCanceledListener(activity));
            }
        });
        ArrayList<LocationRequest> requests = new ArrayList<>();
        LocationRequest locationRequest = new LocationRequest();
        // One high-accuracy location request, which the cast button checks against the device's
        // current location settings.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        requests.add(locationRequest);
        this.locationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(true).build();
        this.settingsClient = LocationServices.getSettingsClient(this);
        this.recyclerView = findViewById(R.id.rvFolderVideo);

        this.tvTitle = findViewById(R.id.tvTitle);

        // Without extras the bundle gets no "folderpath" and the title keeps its layout text.
        if (getIntent().getExtras() != null) {
            bundle.putString("folderpath", getIntent().getExtras().getString("uri"));
            // The title is the last path segment, for example "Movies" for
            // "/storage/emulated/0/Movies".
            String name = new File(getIntent().getExtras().getString("uri")).getName();
            this.folderName = name;
            this.tvTitle.setText(name);
        }
        // Loader id 11 is the same one onActivityResult starts again; its results arrive in
        // onLoadFinished.
        getLoaderManager().initLoader(11, bundle, this);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The raw LoaderCallbacks deliver data as Object, so it is cast back to the Cursor that
        // the CursorLoader from onCreateLoader produces.
        Cursor cursor = (Cursor) data;
        this.videos = new ArrayList<>();
        this.totalSize = 0;
        // A null loader leaves the screen as it was.
        if (loader != null) {
            if (cursor.getCount() != 0) {
                // Rows come in the query's "datetaken DESC" order, so the list shows the newest
                // video first.
                cursor.moveToFirst();
                do {
                    VideoItem videoItem = new VideoItem();
                    videoItem.dateTaken = cursor.getString(cursor.getColumnIndexOrThrow("datetaken"));
                    videoItem.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                    videoItem.size = cursor.getString(cursor.getColumnIndexOrThrow("_size"));
                    videoItem.path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    videoItem.duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
                    cursor.getLong(cursor.getColumnIndexOrThrow("height"));
                    cursor.getLong(cursor.getColumnIndexOrThrow("width"));
                    if (cursor.getString(cursor.getColumnIndexOrThrow("_size")) == null) {
                        this.totalSize = 0;
                    } else {
                        long total = this.totalSize;
                        String string = cursor.getString(cursor.getColumnIndexOrThrow("_size"));
                        this.totalSize = Long.parseLong(string) + total;
                    }
                    this.videos.add(videoItem);
                } while (cursor.moveToNext());
                this.rows = new ArrayList<>();
                // Replaced on each load so that it holds only this folder's videos, with just the
                // path copied, at the same index as in videos; the click handler depends on that
                // index.
                CustomTabHelper.folderVideos = new ArrayList<>();
                // With 9 videos the rows are v0 to v3, null, v4 to v7, null, v8, eleven in all.
                for (int i = 0; i < this.videos.size(); i++) {
                    // a null entry marks an ad slot before every fourth video
                    if (i != 0 && i % 4 == 0) {
                        this.rows.add(null);
                    }
                    this.rows.add(this.videos.get(i));
                    VideoItem pathItem = new VideoItem();
                    pathItem.path = this.videos.get(i).path;

                    CustomTabHelper.folderVideos.add(pathItem);
                }
                // Short lists still get one ad at the end: 3 videos give v0, v1, v2, null, and
                // exactly 4 give v0 to v3, null; five or more already have the slot before index
                // 4.
                if (this.videos.size() <= 4) {
                    this.rows.add(null);
                }
                ArrayList<VideoItem> arrayList = this.videos;
                if (arrayList != null && arrayList.size() != 0) {
                    // A new adapter is built on every load and bound to rows, so ad slots count as
                    // positions; the layout manager is vertical (1) and not reversed.
                    this.adapter = new Streaming_Activity_FolderVideos.FolderVideoAdapter(this, this.rows);
                    this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
                    this.recyclerView.setAdapter(this.adapter);
                    return;
                }
                return;
            }
            // Reached only when the cursor has no rows; the static flag records this before the
            // activity closes.
            folderEmpty = true;
            finish();
        }
    }

    /**
     * Picks the largest power of 1024 not above bytes from the position of the highest set bit:
     * for 1536 the top bit is 10, 10 / 10 = 1, so it prints 1536 / 1024 as "1.5 KB". Values under
     * 1024, negatives included, print as whole bytes, so index 0 of the unit string is never
     * reached.
     */
    public String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        int unit = (63 - Long.numberOfLeadingZeros(bytes)) / 10;
        return String.format("%.1f %sB", Double.valueOf(((double) bytes) / ((double) (1L << (unit * 10)))), Character.valueOf(" KMGTPE".charAt(unit)));
    }

    /**
     * Tries the screen-mirroring settings page, or the wireless settings page on Xiaomi devices;
     * if that cannot be started it falls back to the cast settings page, and if that also fails it
     * shows a toast.
     */
    public void openCastSettings() {
        try {
            if (Build.MANUFACTURER.equals("Xiaomi")) {
                startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
            } else {
                startActivity(new Intent("android.settings.WIFI_DISPLAY_SETTINGS"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                startActivity(new Intent("android.settings.CAST_SETTINGS"));
            } catch (Exception e2) {
                Toast.makeText(this, "Device Not Supported", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1020 with RESULT_OK runs loader 11 again with the same static bundle.
        if (requestCode == 1020 && resultCode == RESULT_OK) {
            getLoaderManager().initLoader(11, bundle, this);
        }
    }

    @Override
    public void onBackPressed() {
        // The activity closes in the interstitial's onComplete callback instead of through the
        // default back handling, so it stays open until the ad manager calls back.
        folderEmpty = false;
        AdManager.getInstance(this).showInterstitial(Streaming_Activity_FolderVideos.this, new AdManager.ClickAction() {
            @Override
            public void onComplete() {
                finish();
            }
        },"", AdManager.BACK_PRESS);

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // A null bundle queries every external video; otherwise the folder path narrows the query.
        Bundle folderBundle = bundle;
        String folderPath = null;
        if (folderBundle == null) {
            return new CursorLoader(this.context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, "datetaken DESC");
        }
        // For the folder /sdcard/Movies, /sdcard/Movies/a.mp4 matches only the first pattern and
        // is kept, while /sdcard/Movies/sub/b.mp4 matches both patterns and is dropped.
        if (folderBundle != null) {
            folderPath = folderBundle.getString("folderpath");
        }
        // videos directly inside the folder, not in its subfolders
        return new CursorLoader(this.context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, "_data LIKE ? AND _data NOT LIKE ? ", new String[]{"%" + folderPath + "/%", "%" + folderPath + "/%/%"}, "datetaken DESC");
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public void onResume() {
        super.onResume();
        folderEmpty = false;
    }

    /**
     * Two view types: a null item is an ad row (0) and any other item is a video row (1);
     * onCreateViewHolder and onBindViewHolder both switch on that type, so the cast in each branch
     * matches the holder that was created.
     */
    public class FolderVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Activity activity;
        public ArrayList<VideoItem> items;

        /**
         * Holds the container that AdManager fills with a native banner when the row is bound.
         */
        public class AdViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout adContainer;

            public AdViewHolder(View view) {
                super(view);
                adContainer = view.findViewById(R.id.ad_native_banner);
            }
        }


        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public TextView dateView;
            public TextView durationView;
            public TextView nameView;
            public TextView sizeView;
            public ImageView thumbView;

            public VideoViewHolder(View view) {
                super(view);
                this.nameView = view.findViewById(R.id.tvName);
                this.sizeView = view.findViewById(R.id.tvVideoSize);
                this.durationView = view.findViewById(R.id.tvDuration);
                this.dateView = view.findViewById(R.id.tvDate);
                this.thumbView = view.findViewById(R.id.ivThumb);
            }
        }

        public FolderVideoAdapter(Activity activity, ArrayList<VideoItem> items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public int getItemViewType(int position) {

            // Null entries are the ad slots that onLoadFinished inserted.
            if (this.items.get(position) != null) {
                return 1;
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if (getItemViewType(position) == 0) {
                Streaming_Activity_FolderVideos.FolderVideoAdapter.AdViewHolder adViewHolder = (Streaming_Activity_FolderVideos.FolderVideoAdapter.AdViewHolder) viewHolder;
                AdManager.getInstance(activity).showNativeBanner(adViewHolder.adContainer);

            } else {
                Streaming_Activity_FolderVideos.FolderVideoAdapter.VideoViewHolder videoViewHolder = (Streaming_Activity_FolderVideos.FolderVideoAdapter.VideoViewHolder) viewHolder;

                // Glide loads the thumbnail straight from the video's file path.
                Glide.with(this.activity).load(this.items.get(position).path).into(videoViewHolder.thumbView);

                videoViewHolder.nameView.setText(items.get(position).title);
                // Size, date and duration share one try block; an exception, such as from a
                // non-numeric size or date string, stops the remaining fields from being set and
                // is ignored.
                try {
                    // A missing size shows as "0 B".
                    if (items.get(position).size == null) {

                        videoViewHolder.sizeView.setText(formatSize(0L));

                    } else {
                        videoViewHolder.sizeView.setText(formatSize(Long.parseLong(items.get(position).size)));
                    }
                    if (this.items.get(position).dateTaken != null) {
                        // dateTaken holds epoch milliseconds as text; it is parsed and shown as
                        // day-month-year in the default locale.
                        videoViewHolder.dateView.setText(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date(Long.parseLong(this.items.get(position).dateTaken))));
                    }
                    if (items.get(position).duration == null) {
                        // A missing duration shows two fields, while a known one always gets three
                        // from formatDuration.
                        videoViewHolder.durationView.setText("00:00");
                    } else {
                        videoViewHolder.durationView.setText(formatDuration(Streaming_Activity_FolderVideos.this, items.get(position).duration));
                    }
                }catch (Exception e)
                {

                }


                videoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        int videoIndex = 0;
                        // This maps the tapped adapter position back to its index among the real
                        // videos by matching the path, which skips over the ad rows. If several
                        // videos share a path, the last match wins. If none match, videoIndex stays 0.
                        for (int i = 0; i < CustomTabHelper.folderVideos.size(); i++) {

                            if (CustomTabHelper.folderVideos.get(i).path.equals(items.get(position).path)) {
                                videoIndex = i;
                            }
                        }
                        // The interstitial is given a VideoPlayLauncher that carries the adapter,
                        // the index among the real videos and the raw adapter position, which
                        // still counts the ad rows.
                        AdManager.getInstance(Streaming_Activity_FolderVideos.this).showInterstitial(Streaming_Activity_FolderVideos.this, new VideoPlayLauncher(FolderVideoAdapter.this, videoIndex, position), "", AdManager.VIDEO_CLICK);
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // viewType 0 comes from a null item in getItemViewType.
            if (viewType == 0) {
                return new Streaming_Activity_FolderVideos.FolderVideoAdapter.AdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.streaming_native_banner_ad_list, viewGroup, false));
            } else {
                return new Streaming_Activity_FolderVideos.FolderVideoAdapter.VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.streaming_item_video, viewGroup, false));
            }


        }
    }
}
