/*
 * Shows two swipeable tabs, images and videos, each backed by its own fragment, under a TabLayout
 * bound to the ViewPager. The status folder path is held in a static field so other code can read
 * it without an instance. Back and the back icon both go through the interstitial before the
 * screen closes.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenrevo.casttotv.tvcasting.R;

import app.ads.AdManager;
import app.ui.ImageStatusFragment;
import app.ui.VideoStatusFragment;

import java.io.File;

/**
 * Status saver below Android 11: image and video tabs over WhatsApp's .Statuses folder.
 */
public class Streaming_Activity_Whatsapp extends Streaming_Activity_Base {
    /**
     * Resolved once, when the class loads, against the external storage root, and never changed
     * afterwards.
     */
    public static File statusDir = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitial(this, this::finish, "", AdManager.backPressAdType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streaming_activity_whatsapp);
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        final String[] titles = {getString(R.string.images), getString(R.string.videos)};
        ViewPager viewPager = findViewById(R.id.viewPager);
        // With this behavior only the visible page's fragment reaches the resumed state; the other
        // page stays at most started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gives a video fragment, and getCount keeps positions
                // at 0 and 1.
                return position == 0 ? new ImageStatusFragment() : new VideoStatusFragment();
            }

            @Override
            public int getCount() {
                // The page count follows the titles array, so a third tab needs both a title and a
                // new branch in getItem.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }
}
