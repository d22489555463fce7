/*
 * Lists gallery files in a RecyclerView, switching between a progress bar, the list and a no-data
 * view, with a cast button that runs a Play services location-settings check. onResume decides
 * whether to reload. When Streaming_Activity_GalleryItems.finishRequested is set, or images is
 * empty, it shows the progress bar, resets images and posts a GalleryLoader on the main thread 250
 * ms later. onCreate starts images empty, so the first onResume always loads. openCastSettings
 * opens a system display-settings screen, falling back to cast settings.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.zenrevo.casttotv.tvcasting.R;

import app.ads.AdManager;
import app.model.FileInfo;
import app.streaming.adapters.GalleryAdapter;
import app.streaming.listeners.GalleryCanceledListener;
import app.streaming.listeners.GalleryLoader;
import app.streaming.listeners.GalleryResolutionFailureListener;
import app.streaming.listeners.GallerySuccessListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Streaming_Activity_Gallery extends Streaming_Activity_Base {
    public RecyclerView galleryRecycler;
    public ProgressBar progressBar;
    public LinearLayout noDataLayout;
    /**
     * Replaced with a fresh empty list before every reload; its size decides in onResume whether a
     * load is needed.
     */
    public List<FileInfo> images;
    public GalleryAdapter adapter;
    /**
     * Built once in onCreate from a single high-accuracy LocationRequest and checked again on
     * every cast tap.
     */
    public LocationSettingsRequest castRequest;
    public SettingsClient castClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streaming_activity_gallery);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        List<LocationRequest> requests = new ArrayList<>();
        LocationRequest locationRequest = new LocationRequest();
        int priority = LocationRequest.PRIORITY_HIGH_ACCURACY;
        locationRequest.setPriority(priority);
        requests.add(locationRequest);

        castRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(true).build();

        castClient = LocationServices.getSettingsClient(this);

        findViewById(R.id.ivCast).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Each tap starts a new check. Exactly one of the success, failure or canceled
                // listeners fires, and it runs on the UI thread through TaskExecutors.MAIN_THREAD.
                final Task<LocationSettingsResponse> task = castClient.checkLocationSettings(castRequest);
                Executor executor = TaskExecutors.MAIN_THREAD;

                task.addOnSuccessListener(executor, new GallerySuccessListener(Streaming_Activity_Gallery.this));

                task.addOnFailureListener(executor, new GalleryResolutionFailureListener(Streaming_Activity_Gallery.this));

                task.addOnCanceledListener(executor, new GalleryCanceledListener(Streaming_Activity_Gallery.this));
            }
        });
        galleryRecycler = findViewById(R.id.galleryRv);

        progressBar = findViewById(R.id.progressBar);
        noDataLayout = findViewById(R.id.noDataLay);

        images = new ArrayList<>();
    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitial(Streaming_Activity_Gallery.this, new AdManager.ClickAction() {
            @Override
            public void onComplete() {
                finish();
            }

        }, "", AdManager.interstitialOption);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A finish request forces a reload even when images already has entries. This class never
        // clears the static flag itself.
        if (Streaming_Activity_GalleryItems.finishRequested) {
            progressBar.setVisibility(View.VISIBLE);
            galleryRecycler.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            images = new ArrayList<>();
            // The loader runs 250 ms later on the main looper; until then only the progress bar is
            // visible.
            new Handler(Looper.getMainLooper()).postDelayed(new GalleryLoader(Streaming_Activity_Gallery.this), 250);
        } else {
            // With images loaded and no finish request, the current list and view states stay as
            // they are.
            if (images.size() > 0) {

            } else {
                progressBar.setVisibility(View.VISIBLE);
                galleryRecycler.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
                images = new ArrayList<>();
                new Handler(Looper.getMainLooper()).postDelayed(new GalleryLoader(Streaming_Activity_Gallery.this), 250);
            }
        }
    }

    /**
     * On one manufacturer it tries the wireless settings screen, on all others the Wi-Fi display
     * screen. Any exception from startActivity falls back to the cast settings screen, and a toast
     * appears if that fails as well.
     */
    public void openCastSettings() {
        Intent intent = null;
        try {
            if (Build.MANUFACTURER.equals("Xiaomi")) {
                intent = new Intent("android.settings.WIRELESS_SETTINGS");
            } else
                intent = new Intent("android.settings.WIFI_DISPLAY_SETTINGS");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                intent = new Intent("android.settings.CAST_SETTINGS");

                startActivity(intent);
            } catch (Exception e1) {
                Toast.makeText(this, "Device Not Supported", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
