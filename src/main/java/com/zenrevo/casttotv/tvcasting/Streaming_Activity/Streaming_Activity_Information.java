/*
 * Shows a three-page swipeable guide in a ViewPager, with ad placements on the screen and inside
 * every page. SlideAdapter inflates each page from the layouts array, so that array must be filled
 * before the adapter is attached in onCreate. The next button moves forward through an
 * interstitial ad. Past the last page it uses the same back handling as the toolbar arrow, which
 * closes the screen once the back interstitial completes.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenrevo.casttotv.tvcasting.R;

import app.ads.AdManager;
import app.streaming.listeners.InformationTabClick;
import app.util.CustomTabHelper;

public class Streaming_Activity_Information extends Streaming_Activity_Base {
    /**
     * Layout resource ids, one per page; its length is the page count that both the adapter and
     * the next button use.
     */
    public int[] layouts;
    public ViewPager viewPager;
    public SlideAdapter adapter;
    public ImageView nextButton;

    @Override
    public void onBackPressed() {
        // finish runs only from the ad's onComplete callback, so the screen stays open until
        // AdManager calls it.
        AdManager.getInstance(this).showInterstitial(this,
                new AdManager.ClickAction() {
                    @Override
                    public void onComplete() {
                        finish();
                    }
                },
                "", AdManager.BACK_AD_TYPE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streaming_activity_information);
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The extra icon is shown and wired only when the flag equals 1; otherwise it keeps the
        // visibility set in the layout.
        if (AdManager.qurekaEnabled==1)
        {
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
            findViewById(R.id.ivQureka).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomTabHelper.openCustomTab(Streaming_Activity_Information.this);
                }
            });
        }
        viewPager = findViewById(R.id.view_pager);
        nextButton = findViewById(R.id.btn_next);

        // layouts of all slides
        layouts = new int[]{
                R.layout.streaming_slide_screen1,
                R.layout.streaming_slide_screen2,
                R.layout.streaming_slide_screen3};

        adapter = new SlideAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index of the page after the current one. With three layouts, page 0 gives 1,
                // which is below 3, so the interstitial runs with InformationTabClick given index
                // 1. Page 2 gives 3, so the else branch leaves the screen.
                int current = viewPager.getCurrentItem() + 1;
                if (current < layouts.length) {
                    AdManager.getInstance(Streaming_Activity_Information.this)
                            .showInterstitial(Streaming_Activity_Information.this,
                                    new InformationTabClick(Streaming_Activity_Information.this,current),
                                    "", AdManager.NEXT_AD_TYPE);

                } else {
                    onBackPressed();
                }
            }
        });
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new PageListener();

    public class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * View pager adapter
     */
    public class SlideAdapter extends PagerAdapter {
        public LayoutInflater inflater;

        public SlideAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(layouts[position], container, false);

            AdManager.getInstance(Streaming_Activity_Information.this).showNativeAd(view.findViewById(R.id.ad_native));
            // ViewPager needs instantiateItem to add the page itself. The returned view is also
            // the key object, which is why isViewFromObject compares by identity and destroyItem
            // casts it back to remove it.
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }
}
