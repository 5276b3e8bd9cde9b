/*
 * Keeps one accelerometer listener for the whole program. MainActivity registers it at game rate
 * in onResume and unregisters it in onPause. The sensor thread stores the x and y components in
 * volatile fields, which the game thread reads through getX and getY without a lock. Both read 0
 * until the first event arrives.
 */
package jp.ac.prilevik.gamesoft.s_tanaka13;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * The accelerometer, shared by the whole program. It listens from onResume to onPause.
 */
public class sensor implements SensorEventListener {
    /**
     * Created when the class loads, so Inst() never returns null.
     */
    private static sensor Instance = new sensor();

    private SensorManager Mana;
    private volatile float x; //values[0]
    private volatile float y; //values[1]

    public static sensor Inst() {
        return Instance;
    }

    public void onResume(Context _con) {
        // Fetched on every resume. onPause unregisters through the manager of the last onResume,
        // so onPause must not come before the first onResume.
        Mana = (SensorManager) _con.getSystemService(Context.SENSOR_SERVICE);
        Mana.registerListener(this, Mana.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
    }

    public void onPause() {
        Mana.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only values[0] and values[1] are kept. The third axis is ignored.
        x = event.values[0];
        y = event.values[1];
    }

    @Override
    public void onAccuracyChanged(Sensor _sensor, int accuracy) {
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
