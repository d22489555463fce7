/*
 * Exercises AdManager under Robolectric: which interstitial, if any, showInterstitial puts up for
 * a placement, when the caller's action runs, and how native ads are placed or hidden. setUp
 * resets the singleton and the static promo settings before building an activity, and tearDown
 * turns ads back off. Each interstitial test passes a counting action and checks both whether a
 * dialog is showing and how many times the action has run. That count must be zero while an ad is
 * up and exactly one after it closes.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import com.pesonal.adsdk.ADS_SplashActivity;
import com.zenrevo.casttotv.tvcasting.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private AppCompatActivity activity;
    private int runs;
    /**
     * Counts runs so a test can tell an action held back by an ad (0) from one run at once or on
     * close (1).
     */
    private final AdManager.ClickAction action = () -> runs++;

    @Before
    public void setUp() {
        // The static singleton, close listener, per-placement call counts and ad lists outlive a
        // test, so they are reset before the first getInstance.
        AdManager.instance = null;
        AdManager.closeListener = null;
        AdManager.placementCalls.clear();
        AdManager.customAds.clear();
        AdManager.qurekaUrl = "";
        AdManager.qurekaEnabled = 0;
        ADS_SplashActivity.adsEnabledFlag = 1;
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Every load of the ad network's stand-in ends in no fill.
        AdManager.getInstance(activity);
        // Drains main-looper work posted while the manager was created, so every test starts after
        // those initial loads have settled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Other screens' tests share these statics: no promo is left configured.
        AdManager.customAds.clear();
        AdManager.qurekaUrl = "";
        AdManager.qurekaEnabled = 0;
        ADS_SplashActivity.adsEnabledFlag = 0;
    }

    @Test
    public void withNoAdFilledTheActionRunsOnceAtOnce() {
        // Placement 1 with no promo and no custom ad: nothing can show, so the action runs
        // synchronously before showInterstitial returns.
        AdManager.getInstance(activity).showInterstitial(activity, action, "", 1);

        assertEquals(1, runs);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void thePromoDialogRunsTheActionOnceWhenItCloses() {
        AdManager.qurekaUrl = "https://promo.example/";
        AdManager.qurekaEnabled = 1;

        AdManager.getInstance(activity).showInterstitial(activity, action, "", 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Setting qurekaUrl and qurekaEnabled makes the promo dialog appear, and the action waits
        // for it to close.
        assertTrue(dialog instanceof QurekaInterstitialDialog && dialog.isShowing());
        assertEquals(0, runs);

        // The dialog reports a key's down and up events: the action still runs once.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        assertEquals(1, runs);
    }

    @Test
    public void theHouseAdRunsTheActionWhenItsCloseIsTapped() {
        // One entry in customAds is enough to get the house-ad dialog; only its title is set.
        NativeAdInfo ad = new NativeAdInfo();
        ad.title = "House ad";
        AdManager.customAds.add(ad);

        AdManager.getInstance(activity).showInterstitial(activity, action, "", 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NativeAdDialog && dialog.isShowing());
        assertEquals(0, runs);
        // A key other than Back leaves the ad open.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(dialog.isShowing());
        assertEquals(0, runs);

        // Only the close image ends the house ad and releases the action.
        dialog.findViewById(R.id.ImgClose).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, runs);
    }

    @Test
    public void thePlacementAndTheAdsFlagDecideWhetherThePromoShows() {
        AdManager.qurekaUrl = "https://promo.example/";
        AdManager.qurekaEnabled = 1;
        AdManager manager = AdManager.getInstance(activity);

        // Placement 0 never shows an ad: runs becomes 1 and no dialog exists.
        manager.showInterstitial(activity, action, "", 0);
        assertNull(ShadowDialog.getLatestDialog());
        // Placement 2: an ad on every second call.
        manager.showInterstitial(activity, action, "", 2);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(2, runs);
        // The second placement-2 call is the one that shows the promo, so runs stays at 2 while it
        // is open.
        manager.showInterstitial(activity, action, "", 2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, runs);

        ShadowDialog.getLatestDialog().dismiss();
        // ShadowDialog.reset clears the latest-dialog record, so the following assertNull sees
        // only what the flag-off call opens.
        ShadowDialog.reset();
        // With adsEnabledFlag at 0 the promo is skipped even though it is still configured, and
        // the action runs at once, bringing runs to 3.
        ADS_SplashActivity.adsEnabledFlag = 0;
        manager.showInterstitial(activity, action, "", 1);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(3, runs);
    }

    @Test
    public void nativeContainersStayEmptyAndHiddenWithoutAnAd() {
        LinearLayout container = new LinearLayout(activity);
        AdManager.getInstance(activity).showNativeAd(container);
        AdManager.getInstance(activity).showNativeBanner(container);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, container.getChildCount());
        assertEquals(android.view.View.GONE, container.getVisibility());
        assertNull(AdManager.getInstance(activity).getNativeAd());
    }

    @Test
    public void aRenderedNativeAdShowsItsCallToActionInBothLayouts() {
        // A native ad with only a headline and a call to action; every other asset is null, so
        // both layouts must render without body, icon, rating, advertiser or media.
        NativeAd ad = new NativeAd() {
            public String getHeadline() { return "Headline"; }
            public String getBody() { return null; }
            public String getCallToAction() { return "Install"; }
            public Image getIcon() { return null; }
            public Double getStarRating() { return null; }
            public String getAdvertiser() { return null; }
            public MediaContent getMediaContent() { return null; }
        };
        LinearLayout container = new LinearLayout(activity);
        NativeAdRenderer renderer = new NativeAdRenderer(activity);

        renderer.populateAdView(ad, container);
        assertEquals("Install", ((TextView) container.findViewById(R.id.ad_call_to_action)).getText().toString());
        renderer.populateBannerView(ad, container);
        assertEquals("Install", ((TextView) container.findViewById(R.id.ad_call_to_action)).getText().toString());
    }

    @Test
    public void anAdLinkOpensFromTheApplicationContext() {
        NativeAdInfo ad = new NativeAdInfo();
        ad.link = "https://promo.example/app";
        // The listener gets a null view; the started intent is read from the application's shadow,
        // not the activity's, and must carry the ad's link as its data.
        new ShareLinkClickListener(AdManager.getInstance(activity), ad).onClick(null);

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://promo.example/app", opened.getDataString());
    }
}
