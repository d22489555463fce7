package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.pesonal.adsdk.ADS_SplashActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's ads: the config values the splash fills in, the interstitial shown before a screen
 * change, and the native ads put into the screens' containers. Ads run only when
 * ADS_SplashActivity.adsEnabledFlag is 1.
 */
public class AdManager {

    /**
     * The single shared instance. getInstance creates it on the first call and never replaces it,
     * so every screen shares the loaded ads and their flags.
     */
    public static AdManager instance;

    /** The latest activity given to getInstance. */
    public static Activity activity;
    /**
     * The application context of the latest activity. SDK re-initialisation in the failure
     * callbacks reads it, so it is null until getInstance has seen an activity.
     */
    public static Context appContext;
    /** The package's own preferences (app_AppOpenAdStatus, AppOpenID); set by the splash. */
    public static SharedPreferences preferences;

    // Ids and URLs from the config
    public static String appOpenAdId = "";
    public static String oneSignalAppId = "";
    public static String qurekaUrl = "";
    public static String customTabUrl = "";
    /** Ad units per network ("Admob", "Admob2"); see resolveAdUnit. */
    public static String[] adUnitIds = {""};
    /**
     * resolveAdUnit and the banner retries read index 0 of both arrays. An empty array makes them
     * throw ArrayIndexOutOfBoundsException.
     */
    public static String[] adUnitIds2 = {""};
    /** Ad units by "network_type_slot", e.g. "Admob_I_First"; see resolveAdUnit. */
    public static HashMap<String, String> adUnits = new HashMap<>();
    /** The house ads NativeAdDialog shows, in turn. */
    public static ArrayList<NativeAdInfo> customAds = new ArrayList<>();

    // Colours, as Color.parseColor strings
    public static String nativeBackgroundColor = "#FFFFFF";
    public static String nativeTextColor = "#000000";
    public static String accentColor = "#1565C0";
    public static String accentTextColor = "#FFFFFF";
    public static String nativeAccentColor = "#1565C0";
    public static String nativeAccentTextColor = "#FFFFFF";
    public static String qurekaBackgroundColor = "#1565C0";
    public static String qurekaTextColor = "#FFFFFF";

    // Feature flags
    public static int qurekaEnabled = 0;
    public static int QUREKA_ENABLED = 0;
    public static int qurekaStatus = 0;
    public static int qurekaIconFlag = 0;
    public static int promoEnabled = 0;
    public static int customTabStatus = 0;
    public static int qurekaNativeFlag = 0;
    public static int qurekaOpenOnClose = 0;
    public static int appOpenDialogFlag = 0;
    public static int directExitFlag = 0;
    public static int fullScreenMode = 0;
    public static int skipScreenStatus = 0;
    public static int skipAdMode = 0;
    public static int adMode = 0;
    /** 2 swaps the interstitial to the second network's unit; also used as a placement. */
    public static int interstitialMode = 0;
    /**
     * The house ad shown is customAds.get(dialogShowCount % customAds.size()). For example, 4 with
     * three house ads shows the second one.
     */
    public static int dialogShowCount = 0;

    // Placements: the last argument of showInterstitial
    public static int AD_PLACEMENT = 0;
    public static int BACK_AD_TYPE = 0;
    public static int BACK_PRESS = 0;
    public static int CONNECT_AD_TYPE = 0;
    public static int NEXT_AD_TYPE = 0;
    public static int VIDEO_CLICK = 0;
    public static int backAdType = 0;
    public static int backPressAdType = 0;
    public static int backPressAdMode = 0;
    public static int backAdFrequency = 0;
    public static int backAdStatus = 0;
    public static int clickAdType = 0;
    public static int clickAdMode = 0;
    public static int forwardAdType = 0;
    public static int galleryAdId = 0;
    public static int interstitialId = 0;
    public static int interstitialOption = 0;
    public static int searchPlacement = 0;
    public static int secondStartAdId = 0;
    public static int skipAdType = 0;
    public static int startAdMode = 0;

    /** The action waiting for the shown interstitial or promo dialog to close. */
    public static ClickAction closeListener;

    /** Calls per placement value, for "every n-th call". */
    public static HashMap<Integer, Integer> placementCalls = new HashMap<>();

    // Native ads preloaded per network and type, each with its flag
    public boolean primaryBannerLoaded, primaryNativeLoaded, secondaryNativeLoaded, secondaryBannerLoaded;
    /**
     * showAlternateNative sets isNativeLoading. showNativeBanner sets isBannerNativeLoading, and
     * NativeBannerLoadedListener clears it.
     */
    public boolean isNativeLoading, isBannerNativeLoading;
    public NativeAd primaryBannerData, secondaryNativeData, primaryNativeData, secondaryBannerData;
    /**
     * NativeAdCollector and BannerListAddLoadedListener append to these lists. Nothing here
     * removes entries.
     */
    public List<NativeAd> nativeAds = new ArrayList<>();
    public List<NativeAd> bannerAds = new ArrayList<>();

    // Full-screen ads
    public String interstitialAdUnit = "";
    public String altInterstitialAdUnit = "";
    public String rewardedAdUnit = "";
    /**
     * Each is null until its load succeeds and again after a failed load. showFullScreenAd tries
     * them in field order.
     */
    public InterstitialAd interstitialAd;
    public InterstitialAd altInterstitialAd;
    public RewardedAd rewardedAd;
    public int rewardFlowMode = 0;
    public boolean adDismissed, showFailed;
    public boolean rewardPending, rewardGranted;
    /** The action waiting for the shown rewarded ad to close. */
    public ClickAction pendingClickAction;

    /**
     * This is never reset, so one instance starts loading at most once.
     */
    public boolean started;

    /**
     * The one instance; remembers the activity. The first call with an activity while ads are on
     * starts loading the ads.
     */
    public static AdManager getInstance(Activity activity) {
        // A call with a null activity still creates the instance. Loading waits for a call with an
        // activity.
        if (instance == null) {
            instance = new AdManager();
        }
        if (activity != null) {
            AdManager.activity = activity;
            appContext = activity.getApplicationContext();
            // If ads are off at the first call, started stays false. A later call after
            // adsEnabledFlag becomes 1 still starts loading.
            if (!instance.started && adsEnabled()) {
                instance.started = true;
                instance.startLoading(activity);
            }
        }
        return instance;
    }

    public static boolean adsEnabled() {
        return ADS_SplashActivity.adsEnabledFlag == 1;
    }

    /**
     * Shows an interstitial, then runs action.onComplete() exactly once: when the ad closes, or at
     * once when none is shown. placement <= 0 means no ad; n > 0 an ad on every n-th call with that
     * placement value.
     */
    public void showInterstitial(Activity activity, ClickAction action, String tag, int placement) {
        // The wrapper makes sure the action runs once. This holds even if an ad registered it as
        // the close action and the code below also runs it.
        final ClickAction once = new OnceAction(action);
        boolean shown = false;
        try {
            // The checks short-circuit. Calls made while the activity is finishing or ads are off
            // do not count toward a placement's n-th call.
            if (activity != null && !activity.isFinishing() && adsEnabled() && placementDue(placement)) {
                AdManager.activity = activity;
                shown = showFullScreenAd(activity, once);
            }
        } catch (Exception | LinkageError e) {
            // LinkageError: a dialog's GIF decoder without its native library.
            e.printStackTrace();
            // A failure after showFullScreenAd registered the action still runs it here.
            // OnceAction makes a later close report do nothing.
            shown = false;
        }
        if (!shown) {
            once.onComplete();
        }
    }

    /**
     * Counts calls per placement value and is true on every multiple. For example, with placement
     * 3 the calls 1 and 2 give false, 3 gives true and 6 gives true. Placement 1 is due on every
     * call.
     */
    public boolean placementDue(int placement) {
        // Zero or below means no ad and leaves the counter untouched, which also keeps the modulo
        // off zero.
        if (placement <= 0) {
            return false;
        }
        Integer calls = placementCalls.get(placement);
        int count = (calls == null ? 0 : calls) + 1;
        placementCalls.put(placement, count);
        return count % placement == 0;
    }

    /**
     * Shows a loaded Google ad (interstitial, alternate interstitial, rewarded). With none loaded,
     * the promo is shown instead: a house ad (NativeAdDialog) when the config gave customAds, else
     * the Qureka interstitial when qurekaUrl is set and qurekaEnabled is 1. Returns false when
     * nothing is shown.
     */
    public boolean showFullScreenAd(Activity activity, ClickAction action) {
        // The first loaded source wins. The interstitials and both dialogs wait in the static
        // closeListener, and the rewarded ad waits in pendingClickAction.
        if (interstitialAd != null) {
            closeListener = action;
            interstitialAd.show(activity);
            return true;
        }
        if (altInterstitialAd != null) {
            closeListener = action;
            altInterstitialAd.show(activity);
            return true;
        }
        if (rewardedAd != null) {
            pendingClickAction = action;
            // rewardGranted only becomes true when the user earns the reward. pendingClickAction
            // is not run by onFullScreenAdClosed.
            rewardedAd.show(activity, rewardItem -> rewardGranted = true);
            return true;
        }
        if (!customAds.isEmpty()) {
            closeListener = action;
            NativeAdDialog dialog = new NativeAdDialog(activity, customAds.get(dialogShowCount % customAds.size()));
            dialog.closeListener = new DialogCloseHandler(this, dialog);
            dialog.show();
            return true;
        }
        // If qurekaUrl is null, this throws. showInterstitial catches it and runs the action at
        // once.
        if (!qurekaUrl.equals("") && qurekaEnabled == 1) {
            closeListener = action;
            QurekaInterstitialDialog dialog = new QurekaInterstitialDialog(activity);
            dialog.dismissListener = new DismissHandler(this, dialog);
            dialog.show();
            return true;
        }
        return false;
    }

    /**
     * Runs the action waiting in closeListener, once: when the Qureka interstitial or the house ad
     * closes, and when an interstitial is dismissed or fails to show.
     */
    public void onFullScreenAdClosed() {
        if (closeListener != null) {
            // The field is cleared before the action runs, so a second close report does nothing.
            // An action that shows another ad can also register its own listener without it being
            // wiped.
            ClickAction action = closeListener;
            closeListener = null;
            action.onComplete();
        }
    }

    /** A large native ad into the container; without one the container stays empty and GONE. */
    public void showNativeAd(ViewGroup container) {
        if (container == null) {
            return;
        }
        // Clearing first means an earlier ad never stays visible while the new load is pending or
        // after it fails.
        container.removeAllViews();
        container.setVisibility(View.GONE);
        // The request uses the latest activity from getInstance, which need not be the one that
        // owns the container.
        if (activity == null || !adsEnabled()) {
            return;
        }
        requestNative(activity, resolveAdUnit("Admob", "N", "First"),
                new NativeLoadedCallback(this, container), new NativeAdFailCallback(this, container));
    }

    /** A banner-sized native ad into the container; without one it stays empty and GONE. */
    public void showNativeBanner(ViewGroup container) {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        container.setVisibility(View.GONE);
        if (activity == null || !adsEnabled()) {
            return;
        }
        isBannerNativeLoading = true;
        requestNative(activity, resolveAdUnit("Admob", "NB", "First"),
                new NativeBannerLoadedListener(this, container), new BannerAdListener(this, container));
    }

    /** A preloaded native ad, or null. */
    public NativeAd getNativeAd() {
        // Order: first network's native, second network's native, then the banner sizes. Flags are
        // not cleared here, so repeated calls return the same ad.
        if (primaryNativeLoaded) {
            return primaryNativeData;
        }
        if (secondaryNativeLoaded) {
            return secondaryNativeData;
        }
        if (primaryBannerLoaded) {
            return primaryBannerData;
        }
        if (secondaryBannerLoaded) {
            return secondaryBannerData;
        }
        return null;
    }

    /**
     * The unit for a network ("Admob", "Admob2"), a type ("N" native, "NB" native banner, "I"
     * interstitial, "R" rewarded) and a slot ("First"): adUnits' "network_type_slot" entry, else the
     * network's first unit.
     */
    public String resolveAdUnit(String network, String type, String slot) {
        // For example, ("Admob", "I", "First") looks up "Admob_I_First".
        String unit = adUnits.get(network + "_" + type + "_" + slot);
        if (unit != null) {
            return unit;
        }
        // Any network name other than "Admob2" falls back to adUnitIds.
        return "Admob2".equals(network) ? adUnitIds2[0] : adUnitIds[0];
    }

    public void startLoading(Activity activity) {
        // Both initialisers call the same MobileAds.initialize.
        initAdSdk(appContext);
        initSecondaryAdSdk(appContext);
        // The units are stored before loading because loadNextInterstitial reads
        // interstitialAdUnit later.
        interstitialAdUnit = resolveAdUnit("Admob", "I", "First");
        altInterstitialAdUnit = resolveAdUnit("Admob2", "I", "First");
        rewardedAdUnit = resolveAdUnit("Admob2", "R", "First");
        loadInterstitial(activity, interstitialAdUnit);
        loadAltInterstitial(activity, altInterstitialAdUnit);
        loadRewardedAd(activity, rewardedAdUnit);
        preloadNative(activity);
    }

    public void initAdSdk(Context context) {
        MobileAds.initialize(context);
    }

    public void initSecondaryAdSdk(Context context) {
        MobileAds.initialize(context);
    }

    public void requestNative(Context context, String adUnitId, NativeAd.OnNativeAdLoadedListener loadedListener,
                              AdListener failListener) {
        new AdLoader.Builder(context, adUnitId)
                .forNativeAd(loadedListener)
                .withAdListener(failListener)
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /** Preloads the native ads not loaded yet; each failure retries once through its fallback. */
    public void preloadNative(Activity activity) {
        if (activity == null || !adsEnabled()) {
            return;
        }
        // The flags skip slots that already hold an ad. Repeated calls, such as the one after each
        // shown banner, only request the missing slots.
        if (!primaryNativeLoaded) {
            requestNative(activity, resolveAdUnit("Admob", "N", "First"), new PrimaryNativeLoadedListener(this), new PrimaryNativeFailCallback(this, activity));
        }
        if (!secondaryNativeLoaded) {
            requestNative(activity, resolveAdUnit("Admob2", "N", "First"), new SecondaryNativeLoadedListener(this), new SecondaryNativeFailCallback(this, activity));
        }
        if (!primaryBannerLoaded) {
            requestNative(activity, resolveAdUnit("Admob", "NB", "First"), new PrimaryBannerLoadedListener(this), new PrimaryBannerFailCallback(this, activity));
        }
        if (!secondaryBannerLoaded) {
            requestNative(activity, resolveAdUnit("Admob2", "NB", "First"), new SecondaryBannerLoadedListener(this), new SecondaryBannerFailCallback(this, activity));
        }
    }

    // The fallbacks: a failure here ends the chain.

    public void loadPrimaryNativeFallback(Activity activity, String adUnitId) {
        // The fallback's failure handler ends the chain, so each preload slot is retried at most
        // once per failure.
        requestNative(activity, adUnitId, new PrimaryNativeLoadedListener(this), new PrimaryFinalFailCallback(this));
    }

    public void loadSecondaryNativeFallback(Activity activity, String adUnitId) {
        requestNative(activity, adUnitId, new SecondaryNativeLoadedListener(this), new SecondaryFinalFailCallback(this));
    }

    public void loadPrimaryBannerFallback(Activity activity, String adUnitId) {
        requestNative(activity, adUnitId, new PrimaryBannerLoadedListener(this), new BannerAdFailListener(this));
    }

    public void loadSecondaryBannerFallback(Activity activity, String adUnitId) {
        requestNative(activity, adUnitId, new SecondaryBannerLoadedListener(this), new BannerAdFailListener(this));
    }

    /** The second network's banner-sized native, after the first network's failed. */
    public void showAlternateNative(ViewGroup container) {
        // The container is filled by AdContainerListener. A failure retries once through
        // AlternateNativeFailCallback.
        isNativeLoading = true;
        requestNative(activity, resolveAdUnit("Admob2", "NB", "First"),
                new AdContainerListener(this, container), new AlternateNativeFailCallback(this, container));
    }

    public void loadPrimaryNative(ViewGroup container) {
        requestNative(activity, resolveAdUnit("Admob", "N", "First"),
                new ViewGroupLoadedCallback(this, container), new PrimaryFinalFailCallback(this));
    }

    public void loadSecondaryBanner(ViewGroup container) {
        requestNative(activity, resolveAdUnit("Admob2", "NB", "First"),
                new AdContainerListener(this, container), new SecondaryFinalFailCallback(this));
    }

    /** The interstitial whose shown ad reports to AdmobAdListener. */
    public void loadInterstitial(Activity activity, String adUnitId) {
        // loadInterstitial and loadNextInterstitial both fill interstitialAd. They differ only in
        // the content callback attached to the loaded ad.
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialLoadCallback(this, activity));
    }

    /** The interstitial whose shown ad reports to InterstitialLoaderCallback. */
    public void loadNextInterstitial(Activity activity) {
        // Reads the unit stored by startLoading rather than taking one as an argument.
        InterstitialAd.load(activity, interstitialAdUnit, new AdRequest.Builder().build(), new InterstitialLoader(this, activity));
    }

    /** Loads the alternate interstitial (shown when the first is not loaded). */
    public void loadAltInterstitial(Activity activity, String adUnitId) {
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new AltInterstitialLoader(this, activity));
    }

    /** Loads the rewarded ad (shown when no interstitial is loaded). */
    public void loadRewardedAd(Activity activity, String adUnitId) {
        RewardedAd.load(activity, adUnitId, new AdRequest.Builder().build(), new RewardedLoader(this, activity));
    }

    /** What a screen does after the ad: every screen change runs through it. */
    @FunctionalInterface
    public interface ClickAction {
        void onComplete();
    }

    /** Runs the action at most once, however often a dialog reports its close. */
    public static class OnceAction implements ClickAction {
        public final ClickAction action;
        /**
         * Not reset, so a OnceAction can run its action only once in its lifetime.
         */
        public boolean done;

        public OnceAction(ClickAction action) {
            this.action = action;
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                action.onComplete();
            }
        }
    }

    /** Closes the Qureka interstitial: QurekaInterstitialDialog dismisses dialog, then tells manager. */
    public static class DismissHandler implements QurekaInterstitialDialog.DismissCallback {
        public final AdManager manager;
        public final Dialog dialog;

        public DismissHandler(AdManager manager, Dialog dialog) {
            this.manager = manager;
            this.dialog = dialog;
        }
    }

    /** Closes the house-ad dialog and runs the waiting action. */
    public static class DialogCloseHandler implements NativeAdDialog.CloseListener {
        public final AdManager manager;
        public final Dialog dialog;

        public DialogCloseHandler(AdManager manager, Dialog dialog) {
            this.manager = manager;
            this.dialog = dialog;
        }

        public void onClose() {
            // The dialog is dismissed before the waiting action runs, so it is gone when the next
            // screen starts.
            dialog.dismiss();
            manager.onFullScreenAdClosed();
        }
    }

    public static class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        public final AdManager manager;
        public final Activity activity;

        public InterstitialLoadCallback(AdManager manager, Activity activity) {
            this.manager = manager;
            this.activity = activity;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            // Replaces any earlier ad. A failed load clears the field so showFullScreenAd moves on
            // to the next source.
            manager.interstitialAd = ad;
            ad.setFullScreenContentCallback(new AdmobAdListener(this));
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            manager.interstitialAd = null;
        }
    }

    public static class InterstitialLoader extends InterstitialAdLoadCallback {
        public final AdManager adManager;
        public final Activity activity;

        public InterstitialLoader(AdManager adManager, Activity activity) {
            this.adManager = adManager;
            this.activity = activity;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            adManager.interstitialAd = ad;
            ad.setFullScreenContentCallback(new InterstitialLoaderCallback(this));
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            adManager.interstitialAd = null;
        }
    }

    public static class AltInterstitialLoader extends InterstitialAdLoadCallback {
        public final AdManager adManager;
        public final Activity activity;

        public AltInterstitialLoader(AdManager adManager, Activity activity) {
            this.adManager = adManager;
            this.activity = activity;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            adManager.altInterstitialAd = ad;
            ad.setFullScreenContentCallback(new AltInterstitialLoaderCallback(this));
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            adManager.altInterstitialAd = null;
        }
    }

    public static class RewardedLoader extends RewardedAdLoadCallback {
        public final AdManager adManager;
        public final Activity activity;

        public RewardedLoader(AdManager adManager, Activity activity) {
            this.adManager = adManager;
            this.activity = activity;
        }

        @Override
        public void onAdLoaded(RewardedAd ad) {
            adManager.rewardedAd = ad;
            ad.setFullScreenContentCallback(new RewardedLoaderCallback(this));
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            adManager.rewardedAd = null;
        }
    }
}
