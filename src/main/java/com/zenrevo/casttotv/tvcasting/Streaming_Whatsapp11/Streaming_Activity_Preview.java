/*
 * Reads a parcelable list and a start index from the intent and hands them to StatusPagerAdapter
 * on a ViewPager. Back and the back icon both close the screen only after the interstitial.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Whatsapp11;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Base;

import app.ads.AdManager;
import app.ui2.StatusItem;
import app.ui2.StatusPagerAdapter;

import java.util.ArrayList;

/**
 * Pages through the statuses in "images" from "position"; a video page opens the status player.
 */
public class Streaming_Activity_Preview extends Streaming_Activity_Base {

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitial(this, this::finish, "", AdManager.backPressAdType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streaming_activity_preview);
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        ArrayList<StatusItem> images = getIntent().getParcelableArrayListExtra("images");
        ViewPager viewPager = findViewById(R.id.viewPager);
        // A missing extra becomes an empty list, so the adapter never gets null.
        viewPager.setAdapter(new StatusPagerAdapter(this, images == null ? new ArrayList<>() : images));
        // The index defaults to 0, and ViewPager clamps an out-of-range index to the pages that
        // exist.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
