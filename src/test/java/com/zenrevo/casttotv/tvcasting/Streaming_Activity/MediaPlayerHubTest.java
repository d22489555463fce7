/*
 * Checks the media hub's tiles and the video player's cast icon under Robolectric. Three tiles
 * start their player screens directly, and the other-media tile is gated by the static
 * ADS_SplashActivity.featureStatus flag. The cast icon leads to the system wireless-display
 * settings once location services are reported on.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;
import android.os.Looper;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.zenrevo.casttotv.tvcasting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerHubTest {

    @Test
    public void eachTileOpensItsPlayerAndOtherMediaWaitsForTheFeatureFlag() {
        Streaming_Activity_MediaPlayer hub = Robolectric.buildActivity(Streaming_Activity_MediaPlayer.class).setup().get();
        int[] tiles = {R.id.llVideoPlayer, R.id.llImageGallery, R.id.llAudioPlayer};
        // screens is parallel to tiles and matched by index.
        Class<?>[] screens = {Streaming_Activity_VideoPlayer.class, Streaming_Activity_Gallery.class, Streaming_Activity_Audio.class};
        for (int i = 0; i < tiles.length; i++) {
            hub.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }

        // With featureStatus at 0, the tile shows a toast instead of starting anything.
        ADS_SplashActivity.featureStatus = 0;
        hub.findViewById(R.id.llOtherMediaPlayer).performClick();
        // Idling runs the posted toast display so that getTextOfLatestToast can see it.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(hub).getNextStartedActivity());
        assertEquals("Coming Soon...", ShadowToast.getTextOfLatestToast());

        // Setting the flag to 1 on the same hub makes the tile open the other-media screen, so the
        // flag is read at click time, not at launch.
        ADS_SplashActivity.featureStatus = 1;
        hub.findViewById(R.id.llOtherMediaPlayer).performClick();
        assertEquals(Streaming_Activity_OtherMedia.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCastIconOpensTheDisplaySettingsAfterTheLocationCheck() {
        // Location is switched on first because the cast click checks it before opening the
        // display settings.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLocationEnabled(true);
        Streaming_Activity_VideoPlayer player = Robolectric.buildActivity(Streaming_Activity_VideoPlayer.class).setup().get();
        player.findViewById(R.id.ivCast).performClick();
        // Idling lets any work the click posts finish before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.WIFI_DISPLAY_SETTINGS", shadowOf(player).getNextStartedActivity().getAction());
    }
}
