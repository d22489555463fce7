/*
 * Plays one media file, whose path arrives in the "URL" extra, and lets the user share or cast it.
 * onCreate shows a native banner, builds a location settings request for the cast button, wires a
 * share button, and hands the path to the BetterVideoPlayer before starting playback. Playback
 * pauses in onPause and restarts in onResume, and back goes through an interstitial before
 * finishing.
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
import app.streaming.listeners.AudioPlayerCanceledListener;
import app.streaming.listeners.AudioPlayerResolutionFailureListener;
import app.streaming.listeners.AudioPlayerResultListener;

import java.io.File;
import java.util.ArrayList;

public class Streaming_Activity_AudioPlayer extends Streaming_Activity_Base {
    /**
     * Both fields hold this activity; playerActivity is the one handed to the player.
     */
    public Activity hostActivity;
    public Activity playerActivity;
    public BetterVideoPlayer videoPlayer;
    public SettingsClient settingsClient;
    public LocationSettingsRequest locationSettingsRequest;
    /**
     * Replaced in onCreate by the "URL" extra, a file path that the share action, the player's
     * source and its title all use.
     */
    public String videoUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streaming_activity_audio_player);
        hostActivity = this;
        playerActivity = this;

        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));

        ArrayList<LocationRequest> requests = new ArrayList<LocationRequest>();
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        requests.add(locationRequest);
        // Same request as the audio list screen: one high-accuracy request, built once and reused
        // on each cast tap.
        locationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(true).build();

        settingsClient = LocationServices.getSettingsClient(this);


        findViewById(R.id.ivCast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three listeners receive this activity and are called on the main thread with
                // the check's success, failure or cancellation.
                Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(locationSettingsRequest);
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new AudioPlayerResultListener(Streaming_Activity_AudioPlayer.this));
                task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new AudioPlayerResolutionFailureListener(Streaming_Activity_AudioPlayer.this));
                task.addOnCanceledListener(TaskExecutors.MAIN_THREAD, new AudioPlayerCanceledListener(Streaming_Activity_AudioPlayer.this));
            }
        });
        // Read before the share listener and the player setup, which both use it.
        videoUrl = getIntent().getStringExtra("URL");
        findViewById(R.id.ivShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int sdkInt = Build.VERSION.SDK_INT;
                try {
                    if (sdkInt < 24) {
                        File file = new File(videoUrl);
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("video/*");
                        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                        startActivity(Intent.createChooser(share, "Share Video using"));

                    } else {
                        File file = new File(videoUrl);
                        // The authority must equal the one declared for the FileProvider in the
                        // manifest, here the package name plus ".fileprovider".
                        Uri uriForFile = FileProvider.getUriForFile(Streaming_Activity_AudioPlayer.this, getPackageName() + ".fileprovider", file);

                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("video/*");
                        // Lets the receiving app read the content URI without holding storage
                        // permission itself.
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.putExtra(Intent.EXTRA_STREAM, uriForFile);
                        startActivity(Intent.createChooser(share, "Share Video using"));
                    }
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });


        videoPlayer = findViewById(R.id.betterPlayer);
        // The plain path is turned into a Uri with Uri.parse. The title is the file name without
        // its directories, for example "song.mp3" for /sdcard/Music/song.mp3.
        videoPlayer.setSource(Uri.parse(videoUrl));
        videoPlayer.setTitle(new File(videoUrl).getName());
        videoPlayer.setactivity(playerActivity);

        videoPlayer.enableSwipeGestures(getWindow());
        videoPlayer.setVideoview(videoPlayer);

        videoPlayer.seturi(videoUrl);
        videoPlayer.F.setVisibility(View.GONE);
        videoPlayer.G.setVisibility(View.GONE);
        // Playback starts as soon as the screen is created; onResume, which follows onCreate on
        // first show, calls start again.
        videoPlayer.start();


    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitial(
                Streaming_Activity_AudioPlayer.this,
                new AdManager.ClickAction() {
                    @Override
                    public void onComplete() {
                        Streaming_Activity_AudioPlayer.this.finish();
                    }
                }, "", AdManager.backAdFrequency
        );
    }

    @Override
    public void onPause() {
        // Playback is paused each time the activity leaves the foreground and restarted by
        // onResume.
        videoPlayer.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.start();

    }

    /**
     * Same fallback chain as the audio list screen: a manufacturer-specific settings screen, then
     * cast settings, then a toast.
     */
    public void openCastSettings() {
        try {
            Intent intent;
            if (Build.MANUFACTURER.equals("Xiaomi")) {
                intent = new Intent("android.settings.WIRELESS_SETTINGS");
            } else {
                intent = new Intent("android.settings.WIFI_DISPLAY_SETTINGS");
            }
            startActivity(intent);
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
