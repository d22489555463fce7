/*
 * Robolectric tests for the flashlight tools: the torch switch and the siren, SOS, colour and
 * blink screens. They are driven through the camera, sensor and media player shadows and through
 * main-looper time. setUp clears AdManager.instance and sets ADS_SplashActivity.adsEnabledFlag to
 * 0 before each test. Most timing is checked by advancing the paused main looper with idleFor, so
 * the millisecond counts here follow the screens' own periods. The SOS test instead waits on the
 * wall clock while idling.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.zenrevo.casttotv.tvcasting.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.ads.AdManager;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Before
    public void setUp() {
        // Both fields are statics and outlive a test, so they are reset before each one.
        AdManager.instance = null;
        ADS_SplashActivity.adsEnabledFlag = 0;
    }

    /**
     * Assumes the background is a ColorDrawable. Any other drawable makes the cast throw
     * ClassCastException.
     */
    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * Moves the paused main looper's clock forward by ms and runs the tasks that fall due, with no
     * real time passing.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void flashLightSwitchesTheTorchAndOpensTheFourTools() {
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // Registers camera "0", the id whose torch state the assertions read back.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        ActivityController<Streaming_Activity_FlashLight> controller = Robolectric.buildActivity(Streaming_Activity_FlashLight.class).setup();
        Streaming_Activity_FlashLight activity = controller.get();

        activity.findViewById(R.id.ivFlash).performClick();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        // A second tap switches the torch off again.
        activity.findViewById(R.id.ivFlash).performClick();
        assertFalse(shadowOf(cameras).getTorchMode("0"));

        int[] buttons = {R.id.llPoliceSiren, R.id.llSos, R.id.llColorScreen, R.id.llBlinkScreen};
        Class<?>[] screens = {Streaming_Activity_PoliceSiren.class, Streaming_Activity_SOSScreen.class,
                Streaming_Activity_ColorScreen.class, Streaming_Activity_BlinkScreen.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        // The torch goes off with the screen.
        activity.findViewById(R.id.ivFlash).performClick();
        // The torch is on when the screen is destroyed, and it must be off afterwards.
        controller.pause().stop().destroy();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }

    @Test
    public void withoutACameraTheTorchTapShowsAMessage() {
        // No camera is registered here, so the tap cannot light anything: flashOn stays false and
        // the no_flash message is toasted.
        Streaming_Activity_FlashLight activity = Robolectric.buildActivity(Streaming_Activity_FlashLight.class).setup().get();
        activity.findViewById(R.id.ivFlash).performClick();
        assertFalse(activity.flashOn);
        assertEquals(activity.getString(R.string.no_flash), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void policeSirenPlaysWithTheScreenAndFlashesThePanels() {
        // Gives every media source a 60000 ms length and no preparation delay, so the siren's
        // player can start at once and report isPlaying.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<Streaming_Activity_PoliceSiren> controller = Robolectric.buildActivity(Streaming_Activity_PoliceSiren.class).setup();
        Streaming_Activity_PoliceSiren activity = controller.get();
        assertTrue(activity.mediaPlayer.isPlaying());

        // The first 125 ms tick is an "off" frame, the second paints blue/red.
        idleFor(250);
        // By 250 ms the second 125 ms tick has run, so the first panel is blue and the second red.
        assertEquals(Color.BLUE, color(activity.firstScreen));
        assertEquals(Color.RED, color(activity.secondScreen));

        // F20: the siren comes back after a pause.
        controller.pause();
        // Pausing the screen pauses the player, and resuming starts it again.
        assertFalse(activity.mediaPlayer.isPlaying());
        controller.resume();
        assertTrue(activity.mediaPlayer.isPlaying());

        // Stop silences the player and finishes the screen.
        activity.findViewById(R.id.tvStop).performClick();
        assertFalse(activity.mediaPlayer.isPlaying());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sosScreenFlashesThePattern() throws InterruptedException {
        Streaming_Activity_SOSScreen activity = Robolectric.buildActivity(Streaming_Activity_SOSScreen.class).setup().get();
        // running is cleared in finally so the screen's pattern loop ends even when a check fails.
        try {
            // The first 900 ms phase is black, then 300 ms white.
            waitForColor(activity.lightView, Color.BLACK, 500);
            // The windows are generous: 500 ms to see black at once, 1500 ms to reach white after
            // the 900 ms black phase, and 800 ms to return to black after 300 ms of white.
            waitForColor(activity.lightView, Color.WHITE, 1500);
            waitForColor(activity.lightView, Color.BLACK, 800);
        } finally {
            activity.running = false;
        }
    }

    /**
     * Polls every 10 ms against the wall clock, idling the looper so posted colour changes apply,
     * and skips backgrounds that are not ColorDrawable. At the deadline the final assertEquals
     * reports the actual colour.
     */
    private static void waitForColor(View view, int expected, long withinMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + withinMs;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (view.getBackground() instanceof ColorDrawable && color(view) == expected) {
                return;
            }
            Thread.sleep(10);
        }
        assertEquals(expected, color(view));
    }

    /**
     * An ACTION_DOWN at (x1, y1) and an ACTION_UP at (x2, y2) 50 ms later, with no moves between
     * them, dispatched through the activity so its touch handling sees a swipe.
     */
    private static void swipe(Streaming_Activity_ColorScreen activity, float x1, float y1, float x2, float y2) {
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    @Test
    public void colorScreenSwipesColoursAndBrightnessAndDimsOnShakeAndProximity() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        // Committed before the screen is built, so the value is in the "Settings" preferences when
        // the screen starts.
        app.getSharedPreferences("Settings", 0).edit().putString("ShakePausaValue", "0").commit();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        // Both sensors are added before setup, so the screen can find them when it registers its
        // listeners.
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(proximity);
        Streaming_Activity_ColorScreen activity = Robolectric.buildActivity(Streaming_Activity_ColorScreen.class).setup().get();
        String[] colors = app.getResources().getStringArray(R.array.colorArray);

        // Two left swipes: the last colour, then the one before it.
        swipe(activity, 250, 300, 50, 300);
        swipe(activity, 250, 300, 50, 300);
        // Starting from the first colour, one left swipe wraps to entry N-1 of colorArray and a
        // second steps back to N-2. With 10 colours that is index 8.
        assertEquals(Color.parseColor(colors[colors.length - 2]), color(activity.screenLayout));
        // A downward swipe brightens.
        swipe(activity, 150, 150, 150, 400);
        // One downward swipe sets window brightness to 0.1, checked within 0.001.
        assertEquals(0.1f, activity.getWindow().getAttributes().screenBrightness, 0.001f);

        // Three quick jolts are a shake: the screen goes dark, the next shake brings the colour back.
        shake(sensors, accelerometer);
        assertEquals(Color.BLACK, color(activity.screenLayout));
        assertEquals(activity.getString(R.string.shake), ShadowToast.getTextOfLatestToast());
        // The second shake restores the colour that was showing before the screen went dark.
        shake(sensors, accelerometer);
        assertEquals(Color.parseColor(colors[colors.length - 2]), color(activity.screenLayout));

        // A covered proximity sensor dims the screen after the delay (2000 ms by default).
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[]{0f}).build(), proximity);
        // At 1900 ms the 2000 ms delay has not passed, so the colour stays. Another 200 ms brings
        // the total to 2100 ms and the screen goes black.
        idleFor(1900);
        assertEquals(Color.parseColor(colors[colors.length - 2]), color(activity.screenLayout));
        idleFor(200);
        assertEquals(Color.BLACK, color(activity.screenLayout));
        assertEquals(activity.getString(R.string.proximity), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Three accelerometer events along x, 40 then 0 then 40, delivered straight to the listeners
     * registered with the sensor manager.
     */
    private static void shake(SensorManager sensors, Sensor accelerometer) throws InterruptedException {
        Thread.sleep(5);
        for (float x : new float[]{40f, 0f, 40f}) {
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(accelerometer, new float[]{x, 0f, 0f}).build(), accelerometer);
        }
    }

    @Test
    public void blinkScreenTogglesUntilClosed() {
        Streaming_Activity_BlinkScreen activity = Robolectric.buildActivity(Streaming_Activity_BlinkScreen.class).setup().get();
        // Idles once so the first frame, white, has been applied.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.WHITE, color(activity.blinkLayout));
        // 4 tenths of a second by default.
        idleFor(400);
        assertEquals(Color.BLACK, color(activity.blinkLayout));

        // Closing finishes the screen and stops the blinking: another 400 ms leaves the layout
        // black.
        activity.findViewById(R.id.tvClose).performClick();
        assertTrue(activity.isFinishing());
        idleFor(400);
        assertEquals(Color.BLACK, color(activity.blinkLayout));
    }

    @Test
    public void blinkScreenStopsWhenDestroyedWithoutBack() {
        ActivityController<Streaming_Activity_BlinkScreen> controller = Robolectric.buildActivity(Streaming_Activity_BlinkScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Destroying the screen without back or close must also stop the blinking.
        controller.pause().stop().destroy();
        int shown = color(controller.get().blinkLayout);
        // Longer than one phase, shorter than two.
        idleFor(500);
        // An unchanged colour after 500 ms shows that no toggle ran after destroy.
        assertEquals(shown, color(controller.get().blinkLayout));
    }
}
