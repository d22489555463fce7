/*
 * Pages through File objects passed in the "ImageDataFile" extra in a ViewPager, starting at the
 * "Position" extra. The delete, share and open buttons, and the page-change handling, are listener
 * objects that each receive this activity. removeImage drops an entry from imageFiles, refreshes
 * the adapter and leaves once the list is empty; onActivityResult calls it for currentPosition
 * when request 1020 returns OK. onBackPressed shows an AdManager interstitial and finishes in its
 * onComplete.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import com.zenrevo.casttotv.tvcasting.R;

import app.ads.AdManager;
import app.streaming.adapters.MediaPagerAdapter;
import app.streaming.listeners.BackPressClickListener;
import app.streaming.listeners.DownloaderDeleteClick;
import app.streaming.listeners.DownloaderOpenClick;
import app.streaming.listeners.DownloaderShareClick;
import app.streaming.listeners.FullViewDownloaderPageListener;
import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

public class Streaming_Activity_FullViewDownloader extends Streaming_Activity_Base {

    /**
     * Reassigned in onResume and used as the context for AppUtils.showMessage.
     */
    public Streaming_Activity_FullViewDownloader currentActivity;
    public ViewPager viewPager;
    public ArrayList<File> imageFiles = new ArrayList<>();
    public MediaPagerAdapter pagerAdapter;
    /**
     * Taken from the "Position" extra, and this class writes it nowhere else. A 1020 result
     * removes the entry at this index, so it must name the visible page by then.
     */
    public int currentPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streaming_activity_full_view);
        currentActivity = Streaming_Activity_FullViewDownloader.this;
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));
        findViewById(R.id.im_close).setOnClickListener(new BackPressClickListener(Streaming_Activity_FullViewDownloader.this));
        // Without extras imageFiles stays empty, and the pager shows no page.
        if (getIntent().getExtras() != null) {
            // An unchecked cast: the extra must be a serialized ArrayList of File.
            imageFiles = (ArrayList<File>) getIntent().getSerializableExtra("ImageDataFile");
            currentPosition = getIntent().getIntExtra("Position", 0);
        }
        viewPager = findViewById(R.id.vp_view);
        pagerAdapter = new MediaPagerAdapter(this, imageFiles, this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);
        viewPager.setOnPageChangeListener(new FullViewDownloaderPageListener(Streaming_Activity_FullViewDownloader.this));
        findViewById(R.id.imDelete).setOnClickListener(new DownloaderDeleteClick(Streaming_Activity_FullViewDownloader.this));
        findViewById(R.id.imShare).setOnClickListener(new DownloaderShareClick(Streaming_Activity_FullViewDownloader.this));
        findViewById(R.id.imWhatsappShare).setOnClickListener(new DownloaderOpenClick(Streaming_Activity_FullViewDownloader.this));
    }

    /**
     * pos must be a valid index into imageFiles; otherwise ArrayList.remove throws
     * IndexOutOfBoundsException before the adapter is notified.
     */
    public void removeImage(int pos) {
        imageFiles.remove(pos);
        pagerAdapter.notifyDataSetChanged();
        AppUtils.showMessage(currentActivity, getResources().getString(R.string.file_deleted));
        // Deleting the last file leaves the screen through the same interstitial path as a back
        // press.
        if (imageFiles.size() == 0) {
            onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1020 && resultCode == RESULT_OK) {
            removeImage(currentPosition);
        }
    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitial(Streaming_Activity_FullViewDownloader.this, new AdManager.ClickAction() {
            @Override
            public void onComplete() {
                finish();
            }

        }, "", AdManager.interstitialOption);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // super still runs after the home item is handled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        currentActivity = Streaming_Activity_FullViewDownloader.this;
    }
}
