/*
 * Plays a local video whose path comes in the "URL" extra, offering share and cast buttons.
 * Playback uses BetterVideoPlayer, pausing in onPause and starting again in onResume. The cast
 * button checks the device's location settings through Play services and passes the success,
 * failure or cancel outcome to a listener object built with this activity. openCastSettings opens
 * a system display-cast screen, falling back when the first one is missing.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.gms.location.LocationRequest;
import com.halilibo.bvpkotlin.BetterVideoPlayer;
import com.zenrevo.casttotv.tvcasting.R;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import app.ads.AdManager;
import app.streaming.listeners.VideoPlayFailureListener;
import app.streaming.listeners.VideoPlayCanceledListener;
import app.streaming.listeners.VideoPlayResultListener;

import java.io.File;
import java.util.ArrayList;

public class Streaming_Activity_VideoPlay extends Streaming_Activity_Base {
    /**
     * Both this and hostActivity are set to this screen in onCreate.
     */
    public Activity activity;
    public Activity hostActivity;
    public SettingsClient settingsClient;
    public LocationSettingsRequest settingsRequest;
    /**
     * Used both as a file path for sharing and the title, and as a Uri for playback.
     */
    public String videoUrl = "";
    public BetterVideoPlayer videoPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streaming_activity_video_play);
        this.activity = this;
        this.hostActivity = this;

        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));

        // The settings request built from it is checked when the cast button is tapped.
        ArrayList<LocationRequest> requests = new ArrayList<>();
        // High-accuracy request; setAlwaysShow(true) marks the location change as required when
        // the settings dialog is shown.
        final LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        requests.add(locationRequest);

        this.settingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(true).build();
        this.settingsClient = LocationServices.getSettingsClient(this);

        findViewById(R.id.ivCast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Streaming_Activity_VideoPlay context = Streaming_Activity_VideoPlay.this;
                // All three listeners run on the main thread, so they may touch views.
                Task<LocationSettingsResponse> castTask = context.settingsClient.checkLocationSettings(context.settingsRequest);
                castTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new VideoPlayResultListener(Streaming_Activity_VideoPlay.this));
                castTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new VideoPlayFailureListener(Streaming_Activity_VideoPlay.this));
                castTask.addOnCanceledListener(TaskExecutors.MAIN_THREAD, new VideoPlayCanceledListener(Streaming_Activity_VideoPlay.this));
            }
        });

        this.videoUrl = getIntent().getStringExtra("URL");


        findViewById(R.id.ivShare).setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                int sdk = Build.VERSION.SDK_INT;
                try {
                    Uri uri = null;
                    if (sdk < 24) {
                        File file = new File(videoUrl);
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("video/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                        startActivity(Intent.createChooser(shareIntent, "Share Video using"));
                        return;
                    }
                    File file2 = new File(videoUrl);
                    uri = FileProvider.getUriForFile(Streaming_Activity_VideoPlay.this, getPackageName() + ".fileprovider", file2);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    // The read grant lets the receiving app read the content Uri.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(shareIntent, "Share Video using"));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        videoPlayer = findViewById(R.id.betterPlayer);
        videoPlayer.setSource(Uri.parse(videoUrl));
        // Title is the last path segment, for example "/storage/Movies/clip.mp4" gives "clip.mp4".
        videoPlayer.setTitle(new File(videoUrl).getName());
        videoPlayer.setactivity(hostActivity);
        videoPlayer.enableSwipeGestures(getWindow());
        videoPlayer.setVideoview(videoPlayer);
        videoPlayer.seturi(videoUrl);
        videoPlayer.F.setVisibility(View.GONE);
        videoPlayer.G.setVisibility(View.GONE);
        videoPlayer.start();
    }



    public void onBackPressed(){
        // finish runs only when the interstitial calls back, so back always waits on the ad flow.
        AdManager.getInstance(this).showInterstitial(this, this::finish, "", AdManager.backAdType);
    }

    @Override
    public void onPause(){
        // Pausing before super stops playback while the screen is still valid.
        videoPlayer.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback restarts on every resume, even if the user had paused it.
        videoPlayer.start();
    }

    /**
     * Xiaomi devices, compared by exact case-sensitive name, get the wireless settings screen and
     * all others the Wi-Fi display screen. If starting that fails, CAST_SETTINGS is tried, and if
     * that also fails a toast says the device is not supported.
     */
    public void openCastSettings() {
        try {
            startActivity(Build.MANUFACTURER.equals("Xiaomi") ? new Intent("android.settings.WIRELESS_SETTINGS") : new Intent("android.settings.WIFI_DISPLAY_SETTINGS"));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                startActivity(new Intent("android.settings.CAST_SETTINGS"));
            } catch (Exception e2) {
                Toast.makeText(this, "Device Not Supported", Toast.LENGTH_SHORT).show();
            }
        }
    }


}
