/*
 * Turns each sensor reading into a route change on its ProximityController: below 1.0 selects the
 * earpiece, 1.0 and above the speaker, and negatives are ignored.
 */
package com.fenvatix.audio.proximity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * 近距离传感器
 */

class ProximitySensorListener implements SensorEventListener {
    final ProximityController controller;

    ProximitySensorListener(ProximityController controller) {
        this.controller = controller;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only the first event value is read, e.g. 0.0 switches to the earpiece and 5.0 to the
        // speaker.
        float value = event.values[0];
        if (value < 0.0F) {
            // 负值忽略
        } else if (value < 1.0F) {
            // 听筒模式
            controller.switchToEarpiece();
        } else {
            // 扬声器模式
            controller.switchToSpeaker();
        }
    }
}
