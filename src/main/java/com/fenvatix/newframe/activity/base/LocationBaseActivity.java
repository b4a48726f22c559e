/*
 * Holds a FragmentActivity's state around a GPSInfoService: its connection, a bound flag, a list
 * of callbacks and a handler on the main looper.
 */
package com.fenvatix.newframe.activity.base;

import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.fenlaTia.gpsService.GPSInfoService;

import java.util.ArrayList;

/**
 * 定位基类
 */
public class LocationBaseActivity extends FragmentActivity{
	ServiceConnection serviceConnection;
	GPSInfoService gpsService;
	boolean serviceBound;
	ArrayList<GpsServiceCallback> listeners;
	private final int unsetValue = -4000000;
	private Handler handler = new GpsLocationHandler(this, Looper.getMainLooper());

	/**
	 * Implemented by code that wants the GPSInfoService handed to it.
	 */
	public interface GpsServiceCallback{
		void onGpsService(GPSInfoService gps);
	}
}
