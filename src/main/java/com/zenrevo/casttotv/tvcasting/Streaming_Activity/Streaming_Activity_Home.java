/*
 * Home screen for picking a site to browse for videos. A two-page tab pager of site shortcuts
 * calls back into onTabClicked, which maps the tapped view to a fixed address and opens
 * Streaming_Activity_Search with it in the "URL" extra after an interstitial. Text shared into the
 * app with a plain-text send intent, at creation or through onNewIntent, opens the same search
 * screen with the shared text after a 200 ms delay. onCreate also adds video URL regular
 * expressions to the shared VideoUrlPatterns.patterns list and shows a one-time spotlight on the
 * search bar. Storage access is requested on clicks and through checkStoragePermissions, and
 * onRequestPermissionsResult answers denials with a rationale dialog or a dialog leading to app
 * settings.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.wooplr.spotlight.SpotlightView;
import com.wooplr.spotlight.shape.Circle;
import com.wooplr.spotlight.target.ViewTarget;
import com.zenrevo.casttotv.tvcasting.R;

import app.ads.AdManager;
import app.base.prefs.PreferencesManager;
import app.streaming.listeners.AppSettingsClickListener;
import app.streaming.listeners.HomeAnimationListener;
import app.streaming.listeners.HomeSettingsDialogCancelListener;
import app.streaming.listeners.HomeQurekaClickListener;
import app.streaming.listeners.HomeSearchClick;
import app.streaming.listeners.SearchEditorActionListener;
import app.streaming.listeners.StartIntentAction;
import app.ui.FirstTabFragment;
import app.ui.SecondTabFragment;
import app.base.VideoUrlPatterns;

import java.util.ArrayList;
import java.util.List;

public class Streaming_Activity_Home extends Streaming_Activity_Base implements View.OnClickListener, FirstTabFragment.FirstTabSelectListener, SecondTabFragment.SecondTabSelectListener {
    public LinearLayout animationLayout;

    public RelativeLayout frameLayout;

    public EditText searchEdit;
    /**
     * Time of the latest back key press, in System.currentTimeMillis milliseconds.
     */
    public long lastBackPressTime;
    /**
     * Holds the go-to-settings dialog so a new one is not created while it is still showing.
     */
    public AlertDialog permissionDialog;
    /**
     * Time of the back press that last began a new 2000 ms window; see onKeyDown.
     */
    public long prevBackPressTime;
    /**
     * Counts permission results that called for a rationale; its value decides whether the
     * rationale dialog shows, and that dialog's Allow button resets it to 1.
     */
    public int rationaleCount = 0;
    public String sharedUrl;

    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * When true, the next onResume re-checks storage permissions once; the rationale dialog's
     * Allow button clears it.
     */
    public boolean permissionPending = false;

    /**
     * Pager adapter over a fixed fragment list; getItem returns the page at a position and getCount
     * the page count, so order in the list is tab order.
     */
    public class HomeTabsAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();

        /**
         * behavior is passed through to FragmentPagerAdapter; onCreate uses
         * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the page on screen is resumed.
         */
        public HomeTabsAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are 1-based: position 0 gives "Sites 1".
            return "Sites " + (position + 1);
        }
    }

    /**
     * Each of the eight shortcut ids picks a fixed site address that openSearch hands to the
     * search screen; any other id returns without opening anything.
     */
    @Override
    public void onTabClicked(View view) {
        String url = "";
        switch (view.getId()) {
            case R.id.book_1:
                url = "https://www.facebook.com/";
                break;
            case R.id.book_2:
                url = "https://www.instagram.com/";
                break;
            case R.id.book_3:
                url = "https://twitter.com/";
                break;
            case R.id.book_4:
                url = "https://vimeo.com/";
                break;
            case R.id.book_5:
                url = "https://www.tiktok.com/";
                break;
            case R.id.book_6:
                url = "https://www.youtube.com/";
                break;
            case R.id.book_7:
                url = "https://www.buzzvideos.com/";
                break;
            case R.id.book_8:
                url = "https://www.imdb.com/";
                break;
            default:
                return;
        }
        openSearch(url);
    }

    /** The shared-text launch; StartIntentAction starts its intent from outer. */
    public abstract class LaunchRunnable implements Runnable {
        public final Streaming_Activity_Home outer = Streaming_Activity_Home.this;
    }

    /**
     * The search activity starts only from the interstitial's completion lambda, under the search
     * placement, so nothing opens until the ad flow finishes.
     */
    public final void openSearch(String url) {
        final Intent intent = new Intent(this, Streaming_Activity_Search.class);
        intent.putExtra("URL", url);
        AdManager.getInstance(Streaming_Activity_Home.this).showInterstitial(Streaming_Activity_Home.this, () -> startActivity(intent),
                "", AdManager.searchPlacement);
    }

    /**
     * Every click first needs write access to external storage; without it, access is requested
     * with code 0, which onRequestPermissionsResult does not act on, and the click is dropped, so
     * the user taps again once access is granted. Views other than home and menu are treated as
     * site shortcuts.
     */
    @Override
    public void onClick(View view) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            return;
        }
        switch (view.getId()) {
            case R.id.home:
                // The animation layout is shown while the frame layout is hidden, then faded from
                // full to zero opacity over 500 ms, with HomeAnimationListener given this activity
                // as the animation's listener.
                this.animationLayout.setVisibility(View.VISIBLE);
                this.frameLayout.setVisibility(View.INVISIBLE);
                AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                fadeOut.setDuration(500);
                fadeOut.setAnimationListener(new HomeAnimationListener(this));
                this.animationLayout.startAnimation(fadeOut);
                return;
            case R.id.menu:
                onBackPressed();
                return;
            default:
                onTabClicked(view);
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() does not stop onCreate, so the rest still runs.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
        setContentView(R.layout.streaming_activity_home);

        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));

        this.viewPager = findViewById(R.id.viewPager);
        this.tabLayout = findViewById(R.id.tabLayout);
        // Page order follows the order fragments are added: FirstTabFragment is page 0 and
        // SecondTabFragment page 1. Both get this activity, which implements their select-listener
        // interfaces.
        HomeTabsAdapter adapter = new HomeTabsAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.fragments.add(new FirstTabFragment(this));
        adapter.fragments.add(new SecondTabFragment(this));
        this.viewPager.setAdapter(adapter);
        this.tabLayout.setupWithViewPager(this.viewPager);

        // Spotlight intro pointing at the search bar, with heading and sub-heading text; all its
        // settings are applied before it is attached to the window.
        SpotlightView showcaseView = new SpotlightView(this);
        showcaseView.setIntroAnimationDuration(400);
        showcaseView.setRevealAnimationEnabled(true);
        showcaseView.setPerformClick(true);
        showcaseView.setFadingTextDuration(400);
        showcaseView.setHeadingTvColor(getResources().getColor(R.color.text_white));
        showcaseView.setHeadingTvSize(32);
        showcaseView.setHeadingTvText("Search Here");
        showcaseView.setSubHeadingTvColor(Color.parseColor("#ffffff"));
        showcaseView.setSubHeadingTvSize(16);
        showcaseView.setSubHeadingTvText("Search any video\nfrom google and cast to tv. ");
        showcaseView.setMaskColor(Color.parseColor("#dc000000"));
        showcaseView.setTargetView(new ViewTarget(this.findViewById(R.id.ser_bar)));
        showcaseView.setLineAnimationDuration(400);
        showcaseView.setLineAndArcColor(getResources().getColor(R.color.main_theme_color));
        showcaseView.setDismissOnTouch(true);
        showcaseView.setDismissOnBackPress(true);
        // This later call leaves touch dismissal off, overriding the true set before it, while
        // back press still dismisses the intro.
        showcaseView.setDismissOnTouch(false);
        showcaseView.setUsageId("dow");
        showcaseView.setCircleShape(new Circle(showcaseView.targetView, showcaseView.padding));
        // dismissOnBackPress is true from the setter above, so the view takes focus to receive the
        // back key.
        if (showcaseView.dismissOnBackPress) {
            showcaseView.setFocusableInTouchMode(true);
            showcaseView.setFocusable(true);
            showcaseView.requestFocus();
        }
        // The intro is shown only once per usage id: it is added only if no flag is stored under
        // its usage key, and it starts after 100 ms.
        if (!showcaseView.preferencesManager.sharedPreferences.getBoolean(showcaseView.usageId, false)) {
            ((ViewGroup) getWindow().getDecorView()).addView(showcaseView);
            showcaseView.setReady(true);
            showcaseView.handler.postDelayed(() -> showcaseView.startRevealAnimation(this), 100L);
        }


        // Regular expressions added to the shared VideoUrlPatterns.patterns list; the same eleven
        // are added each time onCreate runs.
        VideoUrlPatterns.patterns.add(".*//vssauth.waqu\\.com/.*/normal\\.mp4.*");
        VideoUrlPatterns.patterns.add(".*365yg.com.*/video/[a-z]/.*");
        VideoUrlPatterns.patterns.add(".*hotsoon\\.snssdk\\.com/hotsoon/item/video.*");
        VideoUrlPatterns.patterns.add(".*music.qqvideo.tc\\.qq\\.com/.*\\.mp4.*");
        VideoUrlPatterns.patterns.add(".*v7\\.pstatp.com.*/origin/.*");
        VideoUrlPatterns.patterns.add(".*pstatp.com.*/video/.*");
        VideoUrlPatterns.patterns.add(".*googlevideo.com.*");
        VideoUrlPatterns.patterns.add(".*//video.weibo.com/media/.*");
        VideoUrlPatterns.patterns.add(".*tumblr.com/video_file/.*");
        VideoUrlPatterns.patterns.add(".*//baobab.kaiyanapp.com.*vid=.*");
        // Matches a URL containing a .mp4, .3gp, .swf or .flv extension, provided none of four
        // excluded host fragments appears before it and the extension is not directly followed by
        // one of the excluded suffixes such as ?vframe or v=.
        VideoUrlPatterns.patterns.add("^((?!vmind\\.qqvideo|btrace\\.video|www\\.facebook\\.com|data\\.video\\.qiyi\\.com).)*(\\.mp4|\\.3gp|\\.swf|\\.flv)(?!\\?vframe|%3F|%22%2C|v=).*$");

        findViewById(R.id.img_search).setOnClickListener(new HomeSearchClick(this));

        if (AdManager.qurekaEnabled == 1) {
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
            findViewById(R.id.ivQureka).setOnClickListener(new HomeQurekaClickListener(this));
        }

        findViewById(R.id.menu).setOnClickListener(this);

        this.animationLayout = findViewById(R.id.animation);
        this.searchEdit = findViewById(R.id.edittext);

        this.frameLayout = findViewById(R.id.frame_layout);
        // Editor actions in the search field go to SearchEditorActionListener, which receives this
        // activity.
        this.searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

        PreferencesManager.getInstance(this).preferences.getBoolean("ISCOMMITER", false);
        // The keyboard stays hidden on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Only a plain-text ACTION_SEND is acted on, and any exception thrown while handling it is
        // caught and ignored.
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        try {
            if (Intent.ACTION_SEND.equals(action) && type != null) {
                if ("text/plain".equals(type)) {
                    handleSharedText(intent);
                } else if (type.startsWith("image/")) {
                }
            } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null && type.startsWith("image/")) {
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs once per pending flag, which is cleared first; when access is still missing,
        // checkStoragePermissions itself sends the request.
        if (this.permissionPending) {
            this.permissionPending = false;
            if (!checkStoragePermissions()) {
                checkStoragePermissions();
            }
        }
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onBackPressed() {
        // finish() runs only in the interstitial's onComplete callback.
        AdManager.getInstance(this).showInterstitial(Streaming_Activity_Home.this, new AdManager.ClickAction() {
            @Override
            public void onComplete() {
                finish();
            }
        }, "", AdManager.interstitialId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back go to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        onBackPressed();
        // Both paths consume the key. prevBackPressTime moves only when more than 2000 ms have
        // passed since it was last set: presses at 5000, 6500 and 8000 ms leave it at 5000, 5000
        // and 8000.
        long now = System.currentTimeMillis();
        this.lastBackPressTime = now;
        if (now - this.prevBackPressTime <= 2000) {
            return true;
        }
        this.prevBackPressTime = now;
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Handles share intents delivered to an already running instance, with the same plain-text
        // rule as onCreate but without the surrounding try.
        super.onNewIntent(intent);
        String action = intent.getAction();
        String type = intent.getType();
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                handleSharedText(intent);
            } else if (type.startsWith("image/")) {
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null && type.startsWith("image/")) {
        }
    }

    /**
     * Returns true when runtime permissions do not apply (below API 23) or when both write and
     * read access are granted. Otherwise it requests both with code 1 and returns false, and the
     * answer arrives later in onRequestPermissionsResult.
     */
    @SuppressLint({"WrongConstant"})
    public boolean checkStoragePermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 1 with a non-empty result is handled; an empty grantResults array, which the
        // platform delivers when the request is interrupted, is ignored.
        if (requestCode == 1 && grantResults.length > 0) {
            for (String permission : permissions) {
                boolean showRationale = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    showRationale = shouldShowRequestPermissionRationale(permission);
                }
                // A denial that calls for a rationale bumps rationaleCount, and only a count of 2
                // shows the explain dialog. Count 3 returns and skips any remaining permissions in
                // this result, and other counts do nothing. With write and read both denied in one
                // result, the first raises the count to 1 and the second to 2, which opens the
                // dialog.
                if (showRationale) {
                    this.rationaleCount++;
                    int count = this.rationaleCount;
                    if (count == 2 || count == 3) {
                        if (count == 3) {
                            return;
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage("You need to allow permission for access media and cast files").setCancelable(false).setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                // Allow asks again for write access only, with code 1 so the
                                // answer comes back here, and resets the count to 1 so the next
                                // such denial reaches 2 and shows this dialog again.
                                ActivityCompat.requestPermissions(Streaming_Activity_Home.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                rationaleCount = 1;
                                permissionPending = false;
                            }
                        }).setNegativeButton("Deny", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                        alert.setCancelable(false);
                    }
                } else if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    if (this.permissionDialog == null || !this.permissionDialog.isShowing()) {
                        AlertDialog.Builder settingsBuilder = new AlertDialog.Builder(this);
                        settingsBuilder.setMessage("You must allow Video to access photos, media and files on your device from Settings");
                        AlertDialog settingsDialog = settingsBuilder.setPositiveButton("Go to Settings", new AppSettingsClickListener(this)).setNegativeButton("Cancel", new HomeSettingsDialogCancelListener(this)).create();
                        this.permissionDialog = settingsDialog;
                        settingsDialog.show();
                        this.permissionDialog.setCancelable(false);
                    }
                }
            }
        }
    }

    /**
     * A null text extra does nothing.
     */
    public void handleSharedText(Intent intent) {
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (sharedText != null) {
            // Opens the search screen with the whole shared text as the "URL" extra after 200 ms,
            // on a Handler bound to the calling thread's looper. StartIntentAction gets the
            // runnable, whose outer field points at this activity, together with the intent, and
            // the interstitial decides when it runs.
            new Handler().postDelayed(new LaunchRunnable() {
                public void run() {
                    Intent newIntent = new Intent(Streaming_Activity_Home.this, Streaming_Activity_Search.class);
                    newIntent.putExtra("URL", sharedText);
                    AdManager.getInstance(Streaming_Activity_Home.this).showInterstitial(Streaming_Activity_Home.this, new StartIntentAction(this, newIntent),
                            "", AdManager.searchPlacement);
                }
            }, 200);
            
        }
    }
}
