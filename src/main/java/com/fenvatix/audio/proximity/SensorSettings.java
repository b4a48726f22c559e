/*
 * Holds one sensor registration's type, delay, sensor, listener and two Handlers.
 * ProximityController keeps it while registered, reads the sensor and listener back to unregister,
 * and then calls clear.
 */
package com.fenvatix.audio.proximity;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.os.Handler;

/**
 * 传感器配置实体
 */

public class SensorSettings {
    private int sensorType;
    private int delay;
    private Sensor sensor;
    private SensorEventListener listener;
    private Handler audioHandler;
    private Handler handler;

    public SensorSettings(
            int sensorType,
            int delay,
            Sensor sensor,
            SensorEventListener listener,
            Handler audioHandler,
            Handler handler
    ) {
        this.sensorType = sensorType;
        this.delay = delay;
        this.sensor = sensor;
        this.listener = listener;
        this.audioHandler = audioHandler;
        this.handler = handler;
    }

    public Sensor getSensor() {
        return sensor;
    }

    public SensorEventListener getListener() {
        return listener;
    }

    /**
     * 传感器消亡
     */
    public void clear() {
        // Sets both ints to -1 and drops every reference, so anyone still holding this object no
        // longer keeps the sensor, the listener or the Handlers.
        sensorType = -1;
        delay = -1;
        sensor = null;
        listener = null;
        audioHandler = null;
        handler = null;
    }
}
