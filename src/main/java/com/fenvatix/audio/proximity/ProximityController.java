/*
 * Switches audio between earpiece and speaker from sensor readings. start registers a
 * ProximitySensorListener on sensor type 8, and that listener calls back into switchToEarpiece or
 * switchToSpeaker. start and both switches first check isAvailable; when it fails they post
 * message 11 to the caller's Handler. The shared state is the earpieceMode flag and the
 * SensorSettings built by start. stop leaves earpiece mode and unregisters the listener, and start
 * calls stop first, so at most one registration is live.
 */
package com.fenvatix.audio.proximity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Handler;

/**
 *  近距离传感器 听筒/扬声器切换管理
 */

public class ProximityController {

    private Context context;
    private Handler handler = null;
    private SensorManager sensorManager;
    private AudioManager audioManager;
    private SensorSettings sensorState;
    private boolean earpieceMode;

    public ProximityController(Context context) {
        this.context = context;
    }

    /**
     * 开始传感器监听
     * @param handler 接收状态消息的 Handler
     * @return 注册成功时的传感器配置，否则为 null
     */
    public synchronized SensorSettings start(Handler handler) {
        // Calling stop first drops any earlier registration and restores mode 0 if earpiece mode
        // was on, so repeated start calls never stack listeners.
        this.stop();
        this.handler = handler;
        if (!this.isAvailable()) {
            sendStatus(11);
            return null;
        }else{
            this.sensorManager = (SensorManager)this.context.getSystemService("sensor");
            Sensor sensorProximity = this.sensorManager.getDefaultSensor(8);
            SensorEventListener sensorListener = new ProximitySensorListener(this);
            if(sensorProximity != null) {
                if(this.sensorManager.registerListener(sensorListener, sensorProximity, 3)) {
                    this.sensorState = new SensorSettings(8, 3, sensorProximity, sensorListener, null, this.handler);
                    this.audioManager = (AudioManager)this.context.getSystemService("audio");
                }
                // If registration fails, sensorState is still null from stop, so null is returned
                // and audioManager stays unset.
                return this.sensorState;
            }else{
                return null;
            }
        }
    }

    public synchronized void stop() {
        if(this.sensorState != null) {
            if(this.earpieceMode) {
                this.audioManager.setMode(0);
                this.audioManager.setSpeakerphoneOn(false);
                this.earpieceMode = false;
            }
            this.sensorManager.unregisterListener(this.sensorState.getListener(), this.sensorState.getSensor());
            this.sensorState.clear();
            this.sensorState = null;
        }
    }

    private boolean isAvailable() {
        AudioManager audioService = (AudioManager)this.context.getSystemService("audio");
        // True in mode 0, or in mode 2 only while earpieceMode is set, because && binds tighter
        // than ||. For example, mode 2 with the flag false (not set by this controller) blocks
        // switching.
        return audioService.getMode() == 0 || audioService.getMode() == 2 && this.earpieceMode;
    }

    // 切换到听筒模式
    final void switchToEarpiece() {
        if(!this.isAvailable()) {
            this.sendStatus(11);
        } else {
            // audioManager is set only after a successful registration in start, so a switch
            // before that changes nothing.
            if(this.audioManager != null) {
                this.audioManager.setMode(2);
                this.earpieceMode = true;
            }
        }
    }

    // 切换到扬声器模式
    final void switchToSpeaker() {
        if(!this.isAvailable()) {
            this.sendStatus(11);
        } else {
            if(this.audioManager != null) {
                this.audioManager.setMode(0);
                this.audioManager.setSpeakerphoneOn(false);
                this.earpieceMode = false;
            }
        }
    }

    private void sendStatus(int what) {
        // Status messages are dropped when start was given no Handler.
        if(this.handler != null) {
            this.handler.sendEmptyMessage(what);
        }
    }

}
