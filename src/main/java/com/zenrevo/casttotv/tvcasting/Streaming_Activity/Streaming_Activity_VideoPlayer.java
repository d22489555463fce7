/*
 * Shows two swipeable pages, a video list at page 0 and a folder view at page 1, with two tab
 * labels kept in step. Tapping a tab moves the pager, and each page change resets both tabs before
 * highlighting the selected one. A cast icon runs the same Play services location settings check
 * used elsewhere and passes the outcome to listener objects built with this activity.
 * openCastSettings tries display-cast settings screens in turn.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.location.LocationRequest;
import com.zenrevo.casttotv.tvcasting.R;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import app.ads.AdManager;
import app.streaming.listeners.VideoPlayerCanceledListener;
import app.streaming.listeners.VideoPlayerFailureListener;
import app.streaming.listeners.VideoPlayerResultListener;
import app.ui.VideoFolderFragment;
import app.streaming.cast.tv.ui.VideoListFragment;

import java.util.ArrayList;

public class Streaming_Activity_VideoPlayer extends Streaming_Activity_Base {

    /**
     * Both fragment fields are written by VideoPagerAdapter's constructor, so creating a new
     * adapter replaces them.
     */
    public VideoFolderFragment folderFragment;
    public VideoListFragment videoFragment;
    public SettingsClient settingsClient;
    public LocationSettingsRequest settingsRequest;

    public TextView folderTab;
    public TextView videoTab;
    public ViewPager pager;
    /**
     * Read from the "position" extra, defaulting to 0; only 0 is acted on, and any other value
     * selects no page.
     */
    public int position;


    /**
     * Static, taking the activity, so it restores both tabs to the unselected background and black
     * text. onPageSelected calls it first; highlighting before the reset would be wiped out.
     */
    public static void resetTabColors(Streaming_Activity_VideoPlayer activity) {

        activity.folderTab.setBackgroundResource(R.drawable.streaming_unselected_tab);
        activity.videoTab.setBackgroundResource(R.drawable.streaming_unselected_tab);
        activity.videoTab.setTextColor(activity.getResources().getColor(R.color.text_black));
        activity.folderTab.setTextColor(activity.getResources().getColor(R.color.text_black));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streaming_activity_video_player1);


        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }

        });
        ArrayList<LocationRequest> requests = new ArrayList<>();
        final LocationRequest locationRequest = new LocationRequest();
        // This location settings check is run when the cast icon is tapped.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        requests.add(locationRequest);
        this.settingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(true).build();
        this.settingsClient = LocationServices.getSettingsClient(this);
        findViewById(R.id.ivCast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Streaming_Activity_VideoPlayer context = Streaming_Activity_VideoPlayer.this;
                Task<LocationSettingsResponse> castTask = settingsClient.checkLocationSettings(context.settingsRequest);
                castTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new VideoPlayerResultListener(Streaming_Activity_VideoPlayer.this));
                castTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new VideoPlayerFailureListener(Streaming_Activity_VideoPlayer.this));
                castTask.addOnCanceledListener(TaskExecutors.MAIN_THREAD, new VideoPlayerCanceledListener(Streaming_Activity_VideoPlayer.this));
            }
        });
        pager = findViewById(R.id.playerPager);
        folderTab = findViewById(R.id.tvFolder);
        videoTab = findViewById(R.id.tvVideo);
        position = getIntent().getIntExtra("position", 0);
        // The adapter creates fresh fragments and stores them in this activity's fields; the page
        // count of 2 must match the cases in getItem().
        VideoPagerAdapter pagerAdapter = new VideoPagerAdapter(getSupportFragmentManager(), 2);
        pager.setAdapter(pagerAdapter);
        if (this.position == 0) {
            pager.setCurrentItem(0, true);
        }

        // The folder tab goes to page 1 and the video tab to page 0, matching getItem's order.
        folderTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pager.setCurrentItem(1, true);
            }
        });
        videoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pager.setCurrentItem(0, true);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageScrollStateChanged(int state) {
            }

            // Only positions 0 and 1 are restyled, the two pages the adapter counts.
            public void onPageSelected(int position) {
                if (position == 0) {
                    pager.setCurrentItem(0, true);
                    resetTabColors(Streaming_Activity_VideoPlayer.this);
                    videoTab.setBackgroundResource(R.drawable.streaming_selected_tab);
                    Streaming_Activity_VideoPlayer.this.videoTab.setTextColor(getResources().getColor(R.color.text_white));
                } else if (position == 1) {
                    pager.setCurrentItem(1, true);
                    resetTabColors(Streaming_Activity_VideoPlayer.this);
                    folderTab.setBackgroundResource(R.drawable.streaming_selected_tab);
                    Streaming_Activity_VideoPlayer.this.folderTab.setTextColor(getResources().getColor(R.color.text_white));
                }
            }
        });

    }

    /**
     * Same fallback chain as the single-video screen: the Xiaomi or Wi-Fi display screen first,
     * then CAST_SETTINGS, then a toast.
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


    public void onBackPressed(){
        // Back closes the screen only through the interstitial's callback.
        AdManager.getInstance(this).showInterstitial(this, this::finish, "", AdManager.backAdType);
    }

    /**
     * State adapter whose pages are the two fragments created up front; getItem hands back those
     * same instances rather than new ones.
     */
    public class VideoPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Page count given to the constructor, 2 here.
         */
        public int pageCount;

        public VideoPagerAdapter(FragmentManager supportFragmentManager, int pages) {
            super(supportFragmentManager);
            folderFragment = new VideoFolderFragment();
            videoFragment = new VideoListFragment();
            pageCount = pages;
        }

        /**
         * Positions outside 0 and 1 return null; getCount() keeps the pager from ever asking for them.
         */
        public Fragment getItem(int position) {

            switch (position) {

                case 0:
                    return videoFragment;

                case 1:
                    return folderFragment;
            }
            return null;
        }

        public int getCount() {
            return pageCount;
        }

    }

}
