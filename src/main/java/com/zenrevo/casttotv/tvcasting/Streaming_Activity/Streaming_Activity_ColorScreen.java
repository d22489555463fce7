/*
 * Turns the screen into a full-screen color light: swipes pick a color from a resource array and
 * change window brightness, and an accelerometer shake or a proximity reading dims or restores the
 * screen. One ShakeSensorListener is registered for both sensors and reports through
 * SensorCallback to ColorScreenCallback, which reads and writes this activity's public fields.
 * Sensors are registered in onResume according to the "Shake" and "Proximity" settings, and
 * unregistered in onPause and on back. The chosen color is saved under "Color" so that
 * restoreScreen can bring it back.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zenrevo.casttotv.tvcasting.R;

import app.ads.AdManager;
import app.util.CustomTabHelper;

import java.util.Calendar;

public class Streaming_Activity_ColorScreen extends Streaming_Activity_Base {

    //region <Variables>

    public String[] colorArray;
    /**
     * Index into colorArray of the shown color. It starts at colorArray.length, one past the end,
     * so the first right swipe shows the last color without moving the index, and the first left
     * swipe steps to the last index.
     */
    public int colorIndex;
    public RelativeLayout screenLayout;
    /**
     * Time in ms of the last accepted shake toggle; it is set at creation, so shakes within the
     * pause after opening are ignored.
     */
    public long lastShakeTime;
    /**
     * Minimum gap in ms between two accepted shakes, read from settings with a default of 2000;
     * proximityDelay is read the same way.
     */
    public int shakePause;
    public long shakeElapsed;
    /**
     * True while a shake has dimmed the screen; the next accepted shake restores the screen and
     * clears this.
     */
    public Boolean shakeTriggered;
    public SharedPreferences prefs;
    public float touchDownX;
    public float touchDownY;
    public float touchUpX;
    public ImageView handOne;
    public ImageView handTwo;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Window brightness set by vertical swipes, kept between 0.0 and 1.0; it starts at the field
     * default 0.0, so the first downward swipe gives 0.1.
     */
    public float brightness;
    public Handler handler;
    public Boolean proximityNear;
    public SensorManager sensorManager;
    public ShakeSensorListener shakeListener;
    public int proximityDelay;
    /**
     * Stays null until startProximitySensor or stopSensors runs.
     */
    public Boolean proximitySensorOn;
    /**
     * Set true by a restoring near reading and false by a far reading; a queued proximity dim runs
     * only if this is still false.
     */
    public Boolean proximityAlerted;

    //endregion

    //region <Base>
    @Override
    public void onBackPressed() {
        // Unregisters both sensors first, so no shake or proximity event can dim or restore the
        // screen while the back interstitial runs.
        stopSensors();
        AdManager.getInstance(Streaming_Activity_ColorScreen.this).showInterstitial(Streaming_Activity_ColorScreen.this, new AdManager.ClickAction() {
            @Override
            public void onComplete() {
                Streaming_Activity_ColorScreen.this.finish();
            }
        }, "", AdManager.BACK_AD_TYPE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streaming_activity_color_screen);

        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));//Banner Add

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        //region <Logos>
        if (AdManager.QUREKA_ENABLED == 1) {
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
            findViewById(R.id.ivQureka).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomTabHelper.openCustomTab(Streaming_Activity_ColorScreen.this);
                }
            });
        }
        //endregion
        findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        prefs = getSharedPreferences("Settings", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        proximityNear = false;
        shakeTriggered = false;
        // Both timing settings are stored as strings and parsed here; a stored value that is not
        // an integer makes parseInt throw, and creation fails.
        shakePause = Integer.parseInt(prefs.getString("ShakePausaValue", "2000"));
        proximityDelay = Integer.parseInt(prefs.getString("DelayValue", "2000"));
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        screenLayout = findViewById(R.id.activity_screenlight);
        shakeListener = new ShakeSensorListener();
        shakeListener.shakeThreshold = prefs.getInt("ShakeSpeed", 30);
        colorArray = getResources().getStringArray(R.array.colorArray);
        colorIndex = colorArray.length;
        lastShakeTime = Calendar.getInstance().getTimeInMillis();
        handTwo = findViewById(R.id.handtwo);
        handOne = findViewById(R.id.handone);
        Animation zoomInOut = AnimationUtils.loadAnimation(this, R.anim.smart_tv_zoominout);
        Animation blink = AnimationUtils.loadAnimation(this, R.anim.smart_tv_blink);
        handOne.startAnimation(zoomInOut);
        handTwo.startAnimation(blink);
        // The callback is set last; sensors are registered only in onResume, so no event reaches
        // the listener before it has a callback.
        shakeListener.callback = new ColorScreenCallback(this);
    }

    @Override
    public void onPause() {
        stopSensors();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With shake off, stopSensors also drops proximity, but the check below can register
        // proximity again.
        if (prefs.getBoolean("Shake", true)) {
            startShakeDetection();
        } else {
            stopSensors();
        }
        if (prefs.getBoolean("Proximity", true)) {
            startProximitySensor();
        }
    }

    @Override
    public void onDestroy() {
        // Drops a proximity dim still waiting for its delay.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the activity leaves it black at zero brightness; onResume does not call
        // restoreScreen, so only a shake or a near reading brings the color back.
        dimScreen();
    }

    // Horizontal swipes step through the colors, vertical swipes change the brightness
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        try {
            switch (motionEvent.getActionMasked()) {
                // A gesture is judged only from its start and end points.
                case MotionEvent.ACTION_DOWN:
                    this.touchDownX = motionEvent.getX();
                    this.touchDownY = motionEvent.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    touchUpX = motionEvent.getX();
                    float touchUpY = motionEvent.getY();
                    // Horizontal movement is tested first, so a diagonal swipe that moves more
                    // than 100 px sideways changes the color. A right swipe advances below the
                    // last index; otherwise it shows the last color and leaves the index as it is.
                    // For example, with 5 colors at index 3, one right swipe shows index 4 and a
                    // second keeps showing index 4.
                    if (touchDownX < touchUpX && touchUpX - touchDownX > 100.0F) {
                        if (colorIndex < colorArray.length - 1) {
                            colorIndex = colorIndex + 1;
                            try {
                                screenLayout.setBackgroundColor(Color.parseColor(colorArray[colorIndex]));
                            } catch (Exception e1) {
                            }
                            prefsEditor.remove("Color");
                            // The putInt replaces the pending remove in the same editor, and
                            // commit writes it synchronously. An unparseable color string throws
                            // here outside the inner try, so the outer catch skips the commit.
                            prefsEditor.putInt("Color", Color.parseColor(colorArray[colorIndex]));
                        } else {
                            try {
                                screenLayout.setBackgroundColor(Color.parseColor(colorArray[colorArray.length - 1]));
                            } catch (Exception e1) {
                            }
                            prefsEditor.remove("Color");
                            prefsEditor.putInt("Color", Color.parseColor(colorArray[colorArray.length - 1]));
                        }
                        prefsEditor.commit();
                    } else if (touchDownX > touchUpX && touchDownX - touchUpX > 100.0F) {
                        // At index 0 a left swipe jumps to the last color, and its index, rather
                        // than staying on the first.
                        if (colorIndex > 0) {
                            colorIndex = colorIndex - 1;
                            try {
                                screenLayout.setBackgroundColor(Color.parseColor(colorArray[colorIndex]));
                            } catch (Exception e1) {
                            }
                            prefsEditor.remove("Color");
                            prefsEditor.putInt("Color", Color.parseColor(colorArray[colorIndex]));
                        } else {
                            colorIndex = colorArray.length - 1;
                            try {
                                screenLayout.setBackgroundColor(Color.parseColor(colorArray[colorArray.length - 1]));
                            } catch (Exception e1) {
                            }
                            prefsEditor.remove("Color");
                            prefsEditor.putInt("Color", Color.parseColor(colorArray[colorArray.length - 1]));
                        }
                        prefsEditor.commit();
                    } else if (touchDownY < touchUpY && touchUpY - touchDownY > 100.0F) {
                        if (brightness < 0.9d) {
                            brightness = (float) ((double) brightness + 0.1d);
                            android.view.WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                            layoutParams.screenBrightness = brightness;
                            getWindow().setAttributes(layoutParams);
                        } else {
                            this.brightness = 1.0F;
                            android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
                            params.screenBrightness = brightness;
                            getWindow().setAttributes(params);
                        }
                    } else if (touchDownY > touchUpY && touchDownY - touchUpY > 100.0F) {
                        // Moving the finger up subtracts 0.1 while brightness is above 0.1;
                        // otherwise it is set to 0.0.
                        if (brightness > 0.1d) {
                            brightness = (float) ((double) brightness - 0.1d);
                            android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
                            params.screenBrightness = brightness;
                            getWindow().setAttributes(params);
                        } else {
                            this.brightness = 0.0F;
                            android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
                            params.screenBrightness = brightness;
                            getWindow().setAttributes(params);
                        }
                    }
                    findViewById(R.id.activity_screenlight).invalidate();
                default:
                    break;
            }
        } catch (Exception e1) {
        }
        // Any exception in the gesture handling is swallowed, and the event is still passed to the
        // base handler.
        return super.onTouchEvent(motionEvent);
    }

    //endregion

    //region <Edit>

    public void dimScreen() {
        // Leaves the brightness field unchanged, so the next vertical swipe steps from that
        // field's value and not from 0.0.
        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = 0.0F;
        getWindow().setAttributes(params);
        screenLayout.setBackgroundColor(Color.BLACK);
    }

    /**
     * Returns the screen to full brightness and the last saved swipe color. With no saved color
     * the default is opaque white.
     */
    public void restoreScreen() {
        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = 1.0F;
        getWindow().setAttributes(params);
        try {
            screenLayout.setBackgroundColor(prefs.getInt("Color", Color.WHITE));
        } catch (Exception e1) {
        }
    }

    public void startShakeDetection() {
        sensorManager.registerListener(shakeListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    public void startProximitySensor() {
        // The flag records that proximity is registered.
        sensorManager.registerListener(shakeListener, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
        proximitySensorOn = true;
    }

    public void stopSensors() {
        // Removes the listener from every sensor at once, both accelerometer and proximity, which
        // is why callers re-register the sensor they still want.
        sensorManager.unregisterListener(shakeListener);
        proximitySensorOn = false;
    }

    //endregion

    //region <Callbacks>

    public static class ShakeSensorListener implements SensorEventListener {
        /**
         * Minimum change in summed x+y+z acceleration, compared with the last counted jolt, for a
         * reading to count as a jolt; it defaults to 30 from settings.
         */
        public int shakeThreshold;
        public float lastX = 0.0F;
        public float lastY = 0.0F;
        public float lastZ = 0.0F;
        public int stepCount = 0;
        public long stepStartTime = 0L;
        public long lastStepTime;
        /**
         * Last proximity callback sent: 0 for none yet, 1 for far and 2 for near; a repeat of the
         * same state sends nothing.
         */
        public int proximityState;
        public SensorCallback callback;

        public ShakeSensorListener() {
        }

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            // Both sensors feed this method, so the sensor type picks the branch. A nonzero
            // reading calls onProximityNear and a zero reading calls onProximityFar.
            if (sensorEvent.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                if (sensorEvent.values[0] != 0.0F) {
                    if (proximityState != 2) {
                        callback.onProximityNear();
                        proximityState = 2;
                    }
                } else if (proximityState != 1) {
                    callback.onProximityFar();
                    proximityState = 1;
                }
            }
            if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                long currentTime = System.currentTimeMillis();
                float gforceX = sensorEvent.values[0];
                float gforceY = sensorEvent.values[1];
                float gforceZ = sensorEvent.values[2];
                // Only readings that count update lastX, lastY and lastZ, so weaker readings leave
                // the comparison baseline where it was.
                if (Math.abs(gforceX + gforceY + gforceZ - lastX - lastY - lastZ) > shakeThreshold) {
                    if (stepStartTime == 0L) {
                        stepStartTime = currentTime;
                        lastStepTime = currentTime;
                    }
                    // The first jolt of a sequence sets both times to now and so passes this test
                    // with a gap of 0. A jolt 200 ms or more after the previous one resets the
                    // sequence and is not counted. For example, jolts at 0, 150 and 300 ms give
                    // counts of 1, 2 and 3, 300 ms after the start, which fires a shake.
                    if (currentTime - lastStepTime < 200L) {
                        lastStepTime = currentTime;
                        stepCount++;
                        lastX = gforceX;
                        lastY = gforceY;
                        lastZ = gforceZ;
                    } else {
                        stepStartTime = 0L;
                        stepCount = 0;
                        lastStepTime = 0L;
                        lastX = 0.0F;
                        lastY = 0.0F;
                        lastZ = 0.0F;
                    }
                    // Three quick jolts within 400 ms count as one shake
                    if (stepCount >= 3 && currentTime - stepStartTime < 400L) {
                        stepStartTime = 0L;
                        stepCount = 0;
                        lastStepTime = 0L;
                        lastX = 0.0F;
                        lastY = 0.0F;
                        lastZ = 0.0F;
                        callback.onShakeDetected();
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        public interface SensorCallback {
            void onShakeDetected();

            void onProximityFar();

            void onProximityNear();
        }
    }

    /**
     * Turns sensor events into screen changes on the activity it is given, reading that activity's
     * settings and writing its timing and proximity fields.
     */
    public class ColorScreenCallback implements ShakeSensorListener.SensorCallback {
        public final Streaming_Activity_ColorScreen activity;

        public ColorScreenCallback(Streaming_Activity_ColorScreen activity) {
            this.activity = activity;
        }

        @Override
        public void onShakeDetected() {
            // Shakes are ignored while "Shake" is off, even though a near reading can register the
            // accelerometer again.
            if (!activity.prefs.getBoolean("Shake", true)) return;

            activity.shakeElapsed = Calendar.getInstance().getTimeInMillis() - activity.lastShakeTime;

            // Each accepted shake alternates between dimming and restoring, and it needs more than
            // shakePause ms since the last accepted one. With a 2000 ms pause, a shake 1500 ms
            // after a dim is dropped and one 2500 ms after it restores. A dim re-registers only
            // the accelerometer, so proximity cannot undo it; a restore registers proximity again.
            if (!activity.shakeTriggered && activity.shakeElapsed > activity.shakePause) {
                Toast.makeText(activity, activity.getString(R.string.shake), Toast.LENGTH_SHORT).show();
                activity.stopSensors();
                activity.startShakeDetection();
                activity.dimScreen();
                activity.lastShakeTime = Calendar.getInstance().getTimeInMillis();
                activity.shakeTriggered = true;
            } else if (activity.shakeTriggered && activity.shakeElapsed > activity.shakePause) {
                activity.startProximitySensor();
                activity.restoreScreen();
                activity.lastShakeTime = Calendar.getInstance().getTimeInMillis();
                activity.shakeTriggered = false;
            }
        }

        @Override
        public void onProximityNear() {
            // The first near reading after creation only sets the flag. Later ones add the
            // accelerometer back, restore the screen and set proximityAlerted, so a queued dim
            // does nothing.
            if (activity.proximityNear) {
                activity.startShakeDetection();
                activity.restoreScreen();
                activity.proximityAlerted = true;
            }
            activity.proximityNear = true;
        }


        @Override
        public void onProximityFar() {
            if (!activity.prefs.getBoolean("Proximity", true)) return;

            activity.proximityAlerted = false;

            // If proximity is marked unregistered, the listener is cleared and registered for
            // proximity alone, which also drops the accelerometer.
            if (!activity.proximitySensorOn) {
                activity.stopSensors();
                activity.startProximitySensor();
            }

            // One handler for every delayed dim, so onDestroy can drop them all.
            if (activity.handler == null) {
                activity.handler = new Handler();
            }
            // Each far reading queues another dim after proximityDelay ms. With a 2000 ms delay, a
            // restoring near reading 1000 ms later keeps the screen lit.
            activity.handler.postDelayed(new ProximityCheckTask(), activity.proximityDelay);
        }

        public class ProximityCheckTask implements Runnable {
            @Override
            public void run() {
                // The flag is read when the task runs, not when it was queued.
                if (!activity.proximityAlerted) {
                    Toast.makeText(activity, activity.getString(R.string.proximity), Toast.LENGTH_SHORT).show();
                    activity.dimScreen();
                }
            }

        }
    }

    //endregion

}
