/*
 * Robolectric tests for the start-up path: the splash screen loading its config over HTTP, the
 * optional skip screen, the retry dialog when the config cannot be fetched, the storage permission
 * request, and the hub and tools tiles opening their screens. ConfigServer serves a copy of
 * stubs/config/get_app.json, and its address is handed over through the adsdk.config.url system
 * property before the splash is built. Static fields on AdManager and ADS_SplashActivity outlive a
 * test, so values are reset or set explicitly where a test depends on them.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.pesonal.adsdk.ConfigServer;
import com.zenrevo.casttotv.tvcasting.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import app.ads.AdManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Set by each test that serves config, so tearDown can stop it. It stays null in tests that
     * start no server.
     */
    private ConfigServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        // skipScreenStatus is static, so without this reset a skip value loaded in one test would
        // carry into the next.
        AdManager.skipScreenStatus = 0;
    }

    /** The config server's stand-in with the shipped config, skipScreenStatus set as given. */
    private ConfigServer serve(int skipScreenStatus) throws Exception {
        // Written into the rule's temporary folder, which JUnit removes after each test.
        Path config = folder.newFile("get_app.json").toPath();
        // Replaces the exact text "skipScreenStatus": 0, so the shipped file must keep that
        // spacing, or the replacement does nothing. For example, serve(1) yields
        // "skipScreenStatus": 1.
        Files.writeString(config, Files.readString(Paths.get("stubs/config/get_app.json"))
                .replace("\"skipScreenStatus\": 0", "\"skipScreenStatus\": " + skipScreenStatus));
        return new ConfigServer(config);
    }

    /**
     * Tries up to 500 times, 10 ms apart, about five seconds in all. It idles the main looper each
     * round because the splash starts its next screen after a background fetch. On timeout it
     * returns null, and the callers' getComponent() then throws.
     */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void theSplashLoadsTheConfigAndOpensTheStartScreen() throws Exception {
        server = serve(0);
        // Set before the splash is built, so its config request goes to this server.
        System.setProperty("adsdk.config.url", server.url());
        Streaming_Activity_Splash splash = Robolectric.buildActivity(Streaming_Activity_Splash.class).setup().get();

        assertEquals(Streaming_Activity_SecondStart.class.getName(), nextStarted(splash).getComponent().getClassName());
        // After the served config is loaded, these statics must both hold 1.
        assertEquals(1, ADS_SplashActivity.featureStatus);
        assertEquals(1, AdManager.startAdMode);
    }

    @Test
    public void withSkipOnTheSplashOpensTheSkipScreenWhichGoesOnToStart() throws Exception {
        server = serve(1);
        System.setProperty("adsdk.config.url", server.url());
        Streaming_Activity_Splash splash = Robolectric.buildActivity(Streaming_Activity_Splash.class).setup().get();
        assertEquals(Streaming_Activity_Skip.class.getName(), nextStarted(splash).getComponent().getClassName());

        // The skip screen is built fresh rather than from the recorded intent, because it is
        // opened with no extras.
        Streaming_Activity_Skip skip = Robolectric.buildActivity(Streaming_Activity_Skip.class).setup().get();
        skip.findViewById(R.id.llStart).performClick();
        assertEquals(Streaming_Activity_SecondStart.class.getName(), shadowOf(skip).getNextStartedActivity().getComponent().getClassName());
        // Back is pressed before tvExit is tapped, and the tap must then open the exit screen.
        skip.onBackPressed();
        skip.findViewById(R.id.tvExit).performClick();
        assertEquals(Streaming_Activity_Exit.class.getName(), shadowOf(skip).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withTheConfigServerDownTheRetryDialogShowsAndRetryGoesOnOnceItIsUpEvenOffline() throws Exception {
        server = serve(0);
        String url = server.url();
        // Stopping at once leaves a real address whose port refuses connections, so the splash's
        // fetch fails.
        server.stop();
        System.setProperty("adsdk.config.url", url);
        Streaming_Activity_Splash splash = Robolectric.buildActivity(Streaming_Activity_Splash.class).setup().get();
        Dialog retry = null;
        // Polls up to 500 times for a dialog that is showing. The failure happens off the main
        // thread, so the dialog appears only after some idling.
        for (int i = 0; i < 500 && retry == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            retry = latest != null && latest.isShowing() ? latest : null;
            Thread.sleep(10);
        }
        assertNotNull(retry);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The greedy ".*:" in the regex keeps the digits between the last colon and the next
        // slash. The new server therefore listens on the same port the splash already uses.
        int port = Integer.parseInt(url.replaceAll(".*:(\\d+)/.*", "$1"));
        server = new ConfigServer(Paths.get("stubs/config/get_app.json"), port);
        // The config does not need internet (need_internet unset): a retry goes on with the phone offline.
        shadowOf(splash.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Retry fetches again from the same address, which is now served, so the splash moves on
        // even with no active network.
        retry.findViewById(R.id.retry_buttton).performClick();
        assertEquals(Streaming_Activity_SecondStart.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void startAsksForStorageThenOpensTheHubAndBackOffersTheExit() {
        Streaming_Activity_SecondStart start = Robolectric.buildActivity(Streaming_Activity_SecondStart.class).setup().get();
        start.findViewById(R.id.llStart).performClick();
        // The requested permissions are kept so the same set can be granted back. 111 is the
        // request code the result is delivered with below.
        String[] storage = shadowOf(start).getLastRequestedPermission().requestedPermissions;
        assertEquals(111, shadowOf(start).getLastRequestedPermission().requestCode);
        // Robolectric records the permission request as a started activity, so it is taken off the
        // queue here before the hub's intent is checked.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(start).getNextStartedActivity().getAction());

        // The user taps Allow.
        shadowOf(start).grantPermissions(storage);
        // A grant result of 0 is PERMISSION_GRANTED, so this plays the user allowing storage
        // access.
        start.onRequestPermissionsResult(111, storage, new int[]{0, 0});
        assertEquals(Streaming_Activity_Second.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        // Back on the start screen shows exitLayout instead of finishing, and its call-to-action
        // then opens the exit screen.
        start.onBackPressed();
        assertEquals(android.view.View.VISIBLE, start.exitLayout.getVisibility());
        start.findViewById(R.id.cv_ad_call_to_action2).performClick();
        assertEquals(Streaming_Activity_Exit.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHubAndOtherToolsOpenTheirScreens() {
        Streaming_Activity_Second hub = Robolectric.buildActivity(Streaming_Activity_Second.class).setup().get();
        // Parallel arrays: each tile id pairs with the screen class at the same index.
        int[] tiles = {R.id.ivCastToTv, R.id.ivMediaPlayer, R.id.ivOtherTools, R.id.ivHowToUse};
        Class<?>[] screens = {Streaming_Activity_CastToTV.class, Streaming_Activity_MediaPlayer.class, Streaming_Activity_OtherTools.class, Streaming_Activity_Guide.class};
        for (int i = 0; i < tiles.length; i++) {
            hub.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
        // extraFeatureFlag decides what the website cast tile does: 0 shows a "Coming Soon..."
        // toast and 1 opens the home screen. It is static, so it is set just before each click.
        ADS_SplashActivity.extraFeatureFlag = 0;
        hub.findViewById(R.id.ivWebsiteCast).performClick();
        assertEquals("Coming Soon...", ShadowToast.getTextOfLatestToast());
        ADS_SplashActivity.extraFeatureFlag = 1;
        hub.findViewById(R.id.ivWebsiteCast).performClick();
        assertEquals(Streaming_Activity_Home.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        Streaming_Activity_OtherTools tools = Robolectric.buildActivity(Streaming_Activity_OtherTools.class).setup().get();
        tiles = new int[]{R.id.llFlash, R.id.llWhatsapp, R.id.ivVideoDownloader, R.id.ivStatusSaver};
        screens = new Class<?>[]{Streaming_Activity_FlashLight.class, Streaming_Activity_WhatsappDirect.class, Streaming_Activity_VideoDownloader.class,
                com.zenrevo.casttotv.tvcasting.Streaming_Whatsapp11.Streaming_Activity_Whatsapp11.class};
        for (int i = 0; i < tiles.length; i++) {
            tools.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(tools).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theExitScreenClosesTheApp() {
        Streaming_Activity_Exit exit = Robolectric.buildActivity(Streaming_Activity_Exit.class).setup().get();
        assertFalse(exit.isFinishing());
        // Two seconds of main-looper time are enough for the exit screen to finish itself. No real
        // time passes.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(exit.isFinishing());
    }
}
