/*
 * Lists the device's audio files and lets the user narrow them by folder. onCreate wires the views
 * and starts a loader. onLoadFinished reads the MediaStore cursor into the static audioList,
 * collects distinct parent-folder names into folderNames behind a leading "All", and fills both
 * the spinner and the RecyclerView. Picking a spinner entry rebuilds filteredAudioList from
 * audioList and sets a new adapter, so the spinner depends on onLoadFinished having run first. The
 * cast button runs a location settings check whose outcome goes to three listener objects that
 * receive this activity, and back goes through an interstitial before finishing.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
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
import app.ads.AdManager;
import app.streaming.listeners.AudioCanceledListener;
import app.streaming.listeners.AudioResolutionFailureListener;
import app.streaming.listeners.AudioSuccessListener;
import app.streaming.adapters.AudioListAdapter;
import app.model.Video;

import java.io.File;
import java.util.ArrayList;

public class Streaming_Activity_Audio extends Streaming_Activity_Base implements LoaderManager.LoaderCallbacks {

    public RecyclerView audioListView;
    public AudioListAdapter audioListAdapter;
    public Spinner folderSpinner;
    public TextView noDataView;
    /**
     * These lists are static, so they outlive this activity and are shared by every instance.
     * onLoadFinished replaces audioList and folderNames with new objects, while filteredAudioList
     * stays the same object and is cleared and refilled on each selection.
     */
    public static ArrayList<Video> audioList = new ArrayList<>();
    public static ArrayList<Video> filteredAudioList = new ArrayList<>();
    public static ArrayList<String> folderNames = new ArrayList<>();
    /**
     * Scratch result of the folder search in onLoadFinished; it is true only when the current
     * row's folder name is already in folderNames.
     */
    public boolean folderFound;
    /**
     * Running sum of the SIZE column over the loaded rows.
     */
    public long totalSize;
    public SettingsClient settingsClient;
    public LocationSettingsRequest locationSettingsRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this activity is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.streaming_activity_audio);
        audioListView = findViewById(R.id.videoListRv);
        folderSpinner = findViewById(R.id.spFolder);
        noDataView = findViewById(R.id.tvNoData);
        // Loader id 1 with no arguments; onCreateLoader ignores both, and the resulting cursor is
        // delivered to onLoadFinished.
        getLoaderManager().initLoader(1, null, this);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ArrayList<LocationRequest> requests = new ArrayList<LocationRequest>();
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        requests.add(locationRequest);
        // Built once from a single high-accuracy request and reused by every cast tap.
        locationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(true).build();

        settingsClient = LocationServices.getSettingsClient(this);

        findViewById(R.id.ivCast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new check; the listeners are added with MAIN_THREAD, so their
                // callbacks run on the UI thread where they can touch this activity.
                Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(locationSettingsRequest);
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new AudioSuccessListener(Streaming_Activity_Audio.this));
                task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new AudioResolutionFailureListener(Streaming_Activity_Audio.this));
                task.addOnCanceledListener(TaskExecutors.MAIN_THREAD, new AudioCanceledListener(Streaming_Activity_Audio.this));
            }
        });

        folderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected view may be null before layout; it is recoloured only once it exists.
                TextView folderView = (TextView) parent.getChildAt(0);
                if (folderView != null) folderView.setTextColor(getResources().getColor(R.color.themeTextColor));
                // Example: with folderNames ["All", "Music", "Download"], position 1 keeps only
                // files whose direct parent directory is named "Music", and position 0 copies
                // every entry of audioList. Matching is by folder name only, so two different
                // directories that are both named "Music" are merged.
                filteredAudioList.clear();
                for (int i = 0; i < audioList.size(); i++) {
                    File file = new File(audioList.get(i).path);

                    if (folderNames.get(position).equals("All")) {
                        filteredAudioList.add(audioList.get(i));
                    } else if (file.getParentFile().getName().equals(folderNames.get(position))) {
                        filteredAudioList.add(audioList.get(i));
                    }
                }
                // An empty result hides the list and shows the no-data text; otherwise each
                // selection sets a fresh adapter and layout manager.
                if (filteredAudioList.size() <= 0) {
                    noDataView.setVisibility(View.VISIBLE);
                    audioListView.setVisibility(View.GONE);
                } else {
                    noDataView.setVisibility(View.GONE);
                    audioListView.setVisibility(View.VISIBLE);
                    audioListAdapter = new AudioListAdapter(Streaming_Activity_Audio.this, filteredAudioList);
                    audioListView.setLayoutManager(new LinearLayoutManager(Streaming_Activity_Audio.this, RecyclerView.VERTICAL, false));
                    audioListView.setAdapter(audioListAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries every external audio row (there is no selection), with the newest DATE_TAKEN
        // first; the six projected columns are the ones read by name in onLoadFinished.
        return new CursorLoader(this, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Media.BUCKET_DISPLAY_NAME, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DATE_TAKEN, MediaStore.Audio.Media.DURATION}, null, null, MediaStore.Audio.Media.DATE_TAKEN + " DESC");
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        // Fresh lists on each load, so a reload replaces earlier results. "All" is always at
        // position 0, which the spinner listener treats as no filter.
        audioList = new ArrayList<>();
        folderNames = new ArrayList<>();
        folderFound = false;
        totalSize = 0;
        folderNames.add("All");
        if (loader != null) {
            // An empty cursor skips the loop but still installs a spinner holding only "All" and
            // an adapter over an empty list.
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                do {
                    try {
                        File folder = new File(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA))).getParentFile();
                        // Linear search over the names collected so far. The break leaves
                        // folderFound true on a match, and the loop ends with it false when no
                        // entry equals the folder name. Example: /x/Music/a.mp3 followed by
                        // /y/Music/b.mp3 adds "Music" only once.
                        for (int j = 0; j < folderNames.size(); j++) {
                            if (folderNames.get(j).equals(folder.getName())) {
                                folderFound = true;
                                break;
                            } else {
                                folderFound = false;
                            }
                        }
                        if (!folderFound) {
                            folderNames.add(folder.getName());
                        }
                        // The Video fields are filled from the columns exactly as assigned below:
                        // thumb gets the DATE_TAKEN text, mimeType the SIZE text and dateAdded the
                        // DURATION value.
                        Video video = new Video();
                        video.title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                        video.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                        video.thumb = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_TAKEN));
                        video.mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                        video.dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));

                        if (cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)) == null) {
                            totalSize = 0;
                        } else {
                            // SIZE is read as text and parsed; a value that Long.parseLong rejects
                            // throws NumberFormatException, and the catch below then leaves this
                            // row out.
                            totalSize += Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)));
                        }
                        audioList.add(video);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } while (cursor.moveToNext());
            }

            // The closed spinner and its drop-down entries use different item layouts.
            ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.streaming_item_spinner, folderNames);
            arrayAdapter.setDropDownViewResource(R.layout.streaming_item_spinner2);
            folderSpinner.setAdapter(arrayAdapter);

            // The unfiltered audioList is shown right away, without waiting for the spinner's
            // selection callback.
            audioListAdapter = new AudioListAdapter(this, audioList);
            audioListView.setLayoutManager(new LinearLayoutManager(Streaming_Activity_Audio.this, RecyclerView.VERTICAL, false));
            audioListView.setAdapter(audioListAdapter);

        }

    }

    @Override
    public void onLoaderReset(Loader loader) {
        final String[] projection = {
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.DURATION};

        new CursorLoader(this, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Video.VideoColumns.DATE_ADDED);
    }


    @Override
    public void onBackPressed() {
        // finish runs only inside onComplete, so leaving the screen waits for AdManager to call
        // back; the empty string and backAdFrequency are passed through unchanged.
        AdManager.getInstance(this).showInterstitial(
                Streaming_Activity_Audio.this,
                new AdManager.ClickAction() {
                    @Override
                    public void onComplete() {
                        Streaming_Activity_Audio.this.finish();
                    }
                }, "", AdManager.backAdFrequency
        );
    }

    public void openCastSettings() {
        try {
            Intent intent;
            // Build.MANUFACTURER is compared exactly, so only the value "Xiaomi" takes the
            // wireless-settings route; every other device tries the Wi-Fi display screen first.
            if (Build.MANUFACTURER.equals("Xiaomi")) {
                intent = new Intent("android.settings.WIRELESS_SETTINGS");
            } else {
                intent = new Intent("android.settings.WIFI_DISPLAY_SETTINGS");
            }
            startActivity(intent);
        } catch (Exception e) {
            // startActivity throws ActivityNotFoundException when no activity handles the action.
            // The cast settings screen is tried next, and if that also fails a short toast is
            // shown.
            e.printStackTrace();
            try {
                startActivity(new Intent("android.settings.CAST_SETTINGS"));
            } catch (Exception e2) {
                Toast.makeText(this, "Device Not Supported", Toast.LENGTH_SHORT).show();
            }

        }

    }
}
