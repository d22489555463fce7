/*
 * Drives the casting screens under Robolectric: CastToTV's two buttons, ConnectToTV's timed Next
 * button and its fallbacks, the Information slides and the Guide. connectAfterTheTimer is the
 * shared path. It sets the location state, opens ConnectToTV, waits out the timer that enables
 * Next, taps it and returns the screen, so a test can read which activity or toast Next produced.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.zenrevo.casttotv.tvcasting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CastingTest {

    private Streaming_Activity_ConnectToTV connectAfterTheTimer(boolean locationOn) {
        // Location must be set before the screen is built, since what Next does depends on it.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLocationEnabled(locationOn);
        Streaming_Activity_ConnectToTV connect = Robolectric.buildActivity(Streaming_Activity_ConnectToTV.class).setup().get();
        assertFalse(connect.nextButton.isEnabled());
        // idleFor moves the main looper's clock 9 seconds ahead, running the delayed task that
        // enables Next; the asserts on either side pin the button to disabled before that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertTrue(connect.nextButton.isEnabled());
        connect.findViewById(R.id.ivNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return connect;
    }

    @Test
    public void castToTvOpensTheWifiPickerAndTheConnectScreen() {
        Streaming_Activity_CastToTV cast = Robolectric.buildActivity(Streaming_Activity_CastToTV.class).setup().get();
        cast.findViewById(R.id.ivConnectToWifi).performClick();
        assertEquals("android.net.wifi.PICK_WIFI_NETWORK", shadowOf(cast).getNextStartedActivity().getAction());
        cast.findViewById(R.id.ivConnectToTV).performClick();
        assertEquals(Streaming_Activity_ConnectToTV.class.getName(), shadowOf(cast).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextOpensTheWifiDisplaySettingsAfterTheTimer() {
        assertEquals("android.settings.WIFI_DISPLAY_SETTINGS", shadowOf(connectAfterTheTimer(true)).getNextStartedActivity().getAction());

        // On a device whose maker is reported as Xiaomi, Next opens the wireless settings instead.
        ShadowBuild.setManufacturer("Xiaomi");
        assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(connectAfterTheTimer(true)).getNextStartedActivity().getAction());
    }

    @Test
    public void withoutTheDisplaySettingsItFallsBackToCastSettingsThenSaysNotSupported() {
        // checkActivities makes starting an intent with no matching activity fail, so the
        // unregistered display-settings action drops through to the cast settings registered just
        // below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo cast = new ResolveInfo();
        cast.activityInfo = new ActivityInfo();
        cast.activityInfo.packageName = "com.android.settings";
        cast.activityInfo.name = "CastSettings";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent("android.settings.CAST_SETTINGS"), cast);
        assertEquals("android.settings.CAST_SETTINGS", shadowOf(connectAfterTheTimer(true)).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removeResolveInfosForIntent(new Intent("android.settings.CAST_SETTINGS"), "com.android.settings");
        // With neither settings screen resolvable, Next ends in the toast.
        connectAfterTheTimer(true);
        assertEquals("Device Not Supported", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withLocationOffNextAsksToTurnItOn() {
        ShadowActivity.IntentForResult resolution = shadowOf(connectAfterTheTimer(false)).getNextStartedActivityForResult();
        // With location off, Next asks for the location settings for a result with request code
        // 214 instead of opening any cast settings.
        assertEquals(214, resolution.requestCode);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, resolution.intent.getAction());
    }

    @Test
    public void informationPagesThroughItsSlidesAndReturnsAfterTheLast() {
        Streaming_Activity_ConnectToTV connect = Robolectric.buildActivity(Streaming_Activity_ConnectToTV.class).setup().get();
        connect.findViewById(R.id.ivInformation).performClick();
        Intent intent = shadowOf(connect).getNextStartedActivity();
        Streaming_Activity_Information information = Robolectric.buildActivity(Streaming_Activity_Information.class, intent).setup().get();

        // Two taps move the pager from page 0 to page 2; a third tap on that page finishes the
        // screen instead of paging.
        information.nextButton.performClick();
        information.nextButton.performClick();
        assertEquals(2, information.viewPager.getCurrentItem());
        assertFalse(information.isFinishing());
        information.nextButton.performClick();
        assertTrue(information.isFinishing());
    }

    @Test
    public void theGuideOpensAndBackLeavesIt() {
        Streaming_Activity_Guide guide = Robolectric.buildActivity(Streaming_Activity_Guide.class).setup().get();
        assertTrue(guide.findViewById(R.id.ad_native) != null);
        guide.findViewById(R.id.ivBack).performClick();
        assertTrue(guide.isFinishing());
    }
}
