/*
 * Wraps MainActivity under Robolectric so tests and Host can use it like a phone. It makes media
 * files report a duration so the music can load, and adds an accelerometer before the Activity
 * resumes. It sends accelerometer events and touches given in the game's 1250x740 coordinates,
 * scaling them to the view's size.
 */
package jp.ac.prilevik.gamesoft.s_tanaka13;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/**
 * The phone around MainActivity under Robolectric (the host's part): it decodes the sounds, has an
 * accelerometer, and takes touches in the game's 1250x740 coordinates.
 */
class Phone {
    final ActivityController<MainActivity> controller;
    final MainView view;
    private final SensorManager sensors;
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    Phone() {
        // Every media source reports a duration of 1000 ms with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(MainActivity.class).create();
        sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
        // Added after create but before resume, because MainActivity.onResume registers the sensor
        // with the default accelerometer.
        shadowOf(sensors).addSensor(accelerometer);
        controller.start().postCreate(null).resume().visible();
        view = controller.get().view;
        // Sends one level reading so the accelerometer starts from 0,0.
        tilt(0, 0);
    }

    void tilt(float x, float y) {
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {x, y, 9.8f}).setTimestamp(1).build());
    }

    void touch(int action, float x, float y) {
        // Scales back to view pixels, the inverse of onTouchEvent. The view then maps the point
        // back to the same 1250x740 coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * view.getWidth() / 1250, y * view.getHeight() / 740, 0));
    }

    /** A finger held for a few frames, then lifted where it went down. */
    void press(float x, float y) throws InterruptedException {
        touch(MotionEvent.ACTION_DOWN, x, y);
        // The 150 ms holds give the frame loop a few frames to see the finger down and then the
        // lift.
        Thread.sleep(150);
        touch(MotionEvent.ACTION_UP, x, y);
        Thread.sleep(150);
    }

    void off() {
        // Pause joins the frame thread, and destroy then releases the music through
        // MainActivity.onDestroy.
        controller.pause().stop().destroy();
    }
}
