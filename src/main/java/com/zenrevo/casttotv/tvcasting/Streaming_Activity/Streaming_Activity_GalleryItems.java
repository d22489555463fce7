/*
 * Lists the images of one media bucket, named by the launching intent's "id" extra, in a
 * three-column grid with ad placeholder entries mixed in, and shows the "name" extra as the title.
 * onResume does the loading. It rebuilds the list when Streaming_Activity_FullView reports a
 * result, or when nothing is loaded yet, and keeps the shared CustomTabHelper.folderImages list in
 * the same order as items. An image path held in Streaming_Activity_FullView.selectedImagePath is
 * dropped from both lists, and the activity finishes itself if no image remains. The cast button
 * runs a location settings check through Play services whose outcome goes to three listener
 * classes on the main thread, and openCastSettings opens a display or cast settings screen.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationRequest;
import com.zenrevo.casttotv.tvcasting.R;

import app.ads.AdManager;
import app.ads.MediaUtils;
import app.model.GalleryImage;
import app.streaming.listeners.GalleryItemsClick;
import app.streaming.listeners.GalleryItemsReloadClick;
import app.streaming.listeners.GalleryItemsCanceledListener;
import app.streaming.listeners.GalleryItemsResolutionFailureListener;
import app.streaming.listeners.GalleryItemsSuccessListener;
import app.streaming.adapters.GalleryImagesAdapter;
import app.util.CustomTabHelper;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Streaming_Activity_GalleryItems extends Streaming_Activity_Base{

	public RecyclerView recyclerView;
	public GalleryImagesAdapter galleryAdapter;
	/**
	 * Images shown in the grid, without ad entries; index i here matches index i in
	 * CustomTabHelper.folderImages, while adapter positions are shifted by the ad entries.
	 */
	public List<GalleryImage> items;
    public TextView titleView;
    /**
     * Static, so shared by all instances; set true only just before the activity finishes itself
     * for lack of images, and reset to false in onCreate, onResume and onBackPressed.
     */
    public static boolean finishRequested = false;
    /**
     * Built once in onCreate and reused by every cast button click.
     */
    public LocationSettingsRequest castRequest;
    public SettingsClient castClient;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.streaming_activity_gallery_items);
        finishRequested=false;
        recyclerView = findViewById(R.id.imageRV);
        titleView = findViewById(R.id.tvTitle);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        List<LocationRequest> requests = new ArrayList<>();
        LocationRequest locationRequest = new LocationRequest();
        // The settings check below is judged against this request.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        requests.add(locationRequest);
        // setAlwaysShow(true) marks location as required to continue, which Play services uses
        // when it offers to change the device settings.
        this.castRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(true).build();

        this.castClient = LocationServices.getSettingsClient(this);

		findViewById(R.id.ivCast).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Streaming_Activity_GalleryItems activity = Streaming_Activity_GalleryItems.this;
				// Each click starts a fresh asynchronous check; the success, failure or canceled
				// listener fires according to how the task ends, on the main thread because of
				// TaskExecutors.MAIN_THREAD, and each receives this activity.
				Task<LocationSettingsResponse> settingsTask = activity.castClient.checkLocationSettings(activity.castRequest);
				Executor executor = TaskExecutors.MAIN_THREAD;
				settingsTask.addOnSuccessListener(executor, new GalleryItemsSuccessListener(activity));
				settingsTask.addOnFailureListener(executor, new GalleryItemsResolutionFailureListener(activity));
				settingsTask.addOnCanceledListener(executor, new GalleryItemsCanceledListener(activity));
			}
		});
        // Starts empty so that the first onResume, even without a full view result, passes the
        // size check in the else branch and loads the bucket.
        items = new ArrayList<>();
	}

    @Override
    public void onResume() {
        super.onResume();
        finishRequested=false;
        // resultOk is a static flag on the full view screen; clearing it at once makes this reload
        // happen a single time per reported result.
        if(Streaming_Activity_FullView.resultOk){
            Streaming_Activity_FullView.resultOk=false;
            items = new ArrayList<>();
            CustomTabHelper.folderImages = new ArrayList<>();
            // items and CustomTabHelper.folderImages are filled from two separate listBucketMedia
            // calls and must keep the same order, because removals below use one index for both.
            items.addAll(MediaUtils.listBucketMedia(this, getIntent().getStringExtra("id")));
            CustomTabHelper.folderImages.addAll(MediaUtils.listBucketMedia(this, getIntent().getStringExtra("id")));
            // Drops the image the full view screen reported, at the same index from both lists.
            // After a removal i steps back, so the entry that slid into slot i is checked too.
            if(!Streaming_Activity_FullView.selectedImagePath.equals("")){
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).path.equals(Streaming_Activity_FullView.selectedImagePath)) {
                        items.remove(i);
                        CustomTabHelper.folderImages.remove(i);
                        i--;
                    }
                }
            }
            if(items.size()>0){
                titleView.setText(getIntent().getStringExtra("name"));
                List<GalleryImage> nativeList = new ArrayList<>();
                // With more than six images an ad entry goes before every index that is a multiple
                // of six except 0: for 13 images, ads go before index 6 and 12, giving 15 entries.
                // With one to six images a single ad entry goes at the end, so 6 images give 7
                // entries.
                if (items.size() > 6) {
                    for (int i = 0; i < items.size(); i++) {
                        if (nativeList.size() != 0) {
                            if (i % 6 == 0) {
                                GalleryImage adEntry = new GalleryImage();
                                adEntry.path = "ad";
                                nativeList.add(adEntry);
                            }
                        }
                        nativeList.add(items.get(i));
                    }
                } else {
                    nativeList.addAll(items);
                    GalleryImage adEntry = new GalleryImage();
                    adEntry.path = "ad";
                    nativeList.add(adEntry);
                }
                // The adapter gets nativeList, so its positions include the ad entries and differ
                // from indexes into items.
                galleryAdapter = new GalleryImagesAdapter(this, nativeList);
                // Three columns per row; the span lookup below lets some entries take a whole row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                // spanSizeLookup is used to assign span according to position of image data in adapter
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        switch (galleryAdapter.getItemViewType(position)) {
                            // View type 0 takes all three columns of a row, while type 1 takes a
                            // single cell.
                            case 0:
                                return 3;
                            case 1:
                                return 1;
                            default:
                                return -1;
                        }
                    }
                });
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setAdapter(galleryAdapter);
                // After a return from the full view the click handler is GalleryItemsReloadClick; on a
                // first load it is GalleryItemsClick.
                galleryAdapter.listener = new GalleryItemsReloadClick(this);
            }else {
                // The flag marks that the screen closed because the bucket had no images left; a
                // back press leaves it false.
                finishRequested=true;
                finish();
            }
        }else{
            // Without a new result, a screen that already shows images keeps its grid and does no
            // reload; only an empty items list, as on the first resume, goes on to load.
            if(items.size()>0){
                return;
            }
            Streaming_Activity_FullView.resultOk=false;
            items = new ArrayList<>();
            CustomTabHelper.folderImages = new ArrayList<>();
            items.addAll(MediaUtils.listBucketMedia(this, getIntent().getStringExtra("id")));
            CustomTabHelper.folderImages.addAll(MediaUtils.listBucketMedia(this, getIntent().getStringExtra("id")));
            // This check also runs on a first load, so a path still held in selectedImagePath from
            // an earlier full view visit is left out of the grid too.
            if(!Streaming_Activity_FullView.selectedImagePath.equals("")){
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).path.equals(Streaming_Activity_FullView.selectedImagePath)) {
                        items.remove(i);
                        CustomTabHelper.folderImages.remove(i);
                        i--;
                    }
                }
            }
            if(items.size()>0){
                titleView.setText(getIntent().getStringExtra("name"));
                List<GalleryImage> nativeList = new ArrayList<>();
                // Same ad layout as the reload branch: an ad entry before each sixth image, or one
                // at the end for six or fewer.
                if (items.size() > 6) {
                    for (int i = 0; i < items.size(); i++) {
                        if (nativeList.size() != 0) {
                            if (i % 6 == 0) {
                                GalleryImage adEntry = new GalleryImage();
                                adEntry.path = "ad";
                                nativeList.add(adEntry);
                            }
                        }
                        nativeList.add(items.get(i));
                    }
                } else {
                    nativeList.addAll(items);
                    GalleryImage adEntry = new GalleryImage();
                    adEntry.path = "ad";
                    nativeList.add(adEntry);
                }
                galleryAdapter = new GalleryImagesAdapter(this, nativeList);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                // spanSizeLookup is used to assign span according to position of image data in adapter
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        switch (galleryAdapter.getItemViewType(position)) {
                            case 0:
                                return 3;
                            case 1:
                                return 1;
                            default:
                                return -1;
                        }
                    }
                });
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setAdapter(galleryAdapter);
                galleryAdapter.listener = new GalleryItemsClick(this);
            }else {
                finishRequested=true;
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Clears finishRequested, then shows an interstitial; finish() runs only in the onComplete
        // callback, so the screen stays open until the ad flow reports completion.
        finishRequested=false;
        AdManager.getInstance(this).showInterstitial(Streaming_Activity_GalleryItems.this, new AdManager.ClickAction() {
            @Override
            public void onComplete() {
                finish();
            }
        }, "", AdManager.interstitialId);
	}

    /**
     * Opens the system screen for wireless displays, or general wireless settings when
     * Build.MANUFACTURER equals one specific maker string exactly. If starting that activity
     * throws, for example because no activity handles the action, the cast settings screen is
     * tried; if that also throws, a short toast says the device is not supported.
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
        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                Intent intent = new Intent("android.settings.CAST_SETTINGS");
                startActivity(intent);
            } catch (Exception ex1) {
                Toast.makeText(this, "Device Not Supported", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
