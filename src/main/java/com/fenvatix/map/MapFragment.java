/*
 * Hosts a Baidu map view with a locate button, a marker overlay and GPS lookup. Locating runs in a
 * chain: locateDevice asks the activity for the GPS service, GpsCallback requests a fix,
 * GpsLocationListener recenters the map, marks the point and calls reverseGeocode, and
 * LocationToastListener shows the address. lastTarget is shared with MapTouchListener, which
 * refreshes it after long drags. The map and marker overlay exist only from onActivityCreated
 * until onReleaseSource.
 */
package com.fenvatix.map;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.familyeducation.R;
import com.fenlaTia.gpsService.GPSInfoService;
import com.fenlaTia.map.MarkerOverlay;

/**
 * 地图显示
 * 
 */
public class MapFragment extends MyFragment {
	public final String className = "com.moduleDefaultHomeMap.BaseMapFragment";
	/**
	 * Package-visible so the helper listeners can reach the activity.
	 */
	MyFragmentActivity activity;
	private ViewGroup container;
	private View rootView;
	/**
	 * Shared with GpsLocationListener, which refreshes it after moving the map.
	 */
	MapView mapView;
	/** 百度地图操作类 */
	BaiduMap map;

	MarkerOverlay markerOverlay;
	/**
	 * Last center point, set by GPS fixes and by drags longer than 10 km; null until the first of
	 * these or the first touch.
	 */
	LatLng lastTarget;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (MyFragmentActivity) getActivity();
		// Runs in onCreate, so the map manager is set up before onCreateView inflates the map
		// view.
		MyApplication.getApplication().initMbMapManger();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.mapview, container, false);
		// With no parent given, the field falls back to the inflated root itself.
		if (container == null) {
			container = (ViewGroup) rootView;
		}
		this.container = container;

		// 百度地图
		mapView = (MapView) rootView.findViewById(R.id.geocode_MapView);
		rootView.findViewById(R.id.get_mylocation).setOnClickListener(new MyLocationClickListener(this));
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// map stays null until here, so moveTo and touch handling need this step first.
		map = mapView.getMap();
		map.setMyLocationEnabled(true);
//		设置缩放比例
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(13);
		map.setMapStatus(msu);

		// markerOverlay stays null until this runs. Only showMarkers and onReleaseSource check
		// for null.
		markerOverlay = new MarkerOverlay(activity, mapView);
		mapView.setOnTouchListener(new MapTouchListener(this));
		mapView.refreshDrawableState();
	}

	protected void setLastTarget(LatLng lastTarget) {
		this.lastTarget = lastTarget;
	}

	/***************************************************** Gps start *******************************************************************/
	
	final void locateDevice() {
		// Each call starts a fresh bind and location request through GpsCallback.
		activity.getGpsService(new GpsCallback(this));
	}
	
	/**
	 * The address comes back through LocationToastListener as a toast.
	 */
	final void reverseGeocode(GPSInfoService gpsInfoService,int latitudeE6,int longitudeE6){
		gpsInfoService.fetchAddress(latitudeE6, longitudeE6, new LocationToastListener(this));
	}
	/***************************************************** Gps end *******************************************************************/
	
	
	/** 移动到指定定位 */
	public void moveTo(LatLng latLng) {
		// A null point is ignored, and so is any call after the fragment is destroyed.
		if (latLng != null) {
			if (isDestroy()) {
				return;
			}
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
			map.animateMapStatus(u);
		}
	}

	@Override
	public void onResume() {
		// The map view is resumed before super.onResume.
		mapView.onResume();
		mapView.setVisibility(View.VISIBLE);
		super.onResume();
		if (isHidden()) {
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hiding only makes the map invisible; showing it again starts a new location lookup.
		if (hidden) {
			mapView.setVisibility(View.INVISIBLE);
		} else {
			mapView.setVisibility(View.VISIBLE);
			locateDevice();
		}
	}

	/******************************************************** OverlayItem对就 start ****************************************************************/
	public void addPoint(LocationSource devices) {
		// Each LocationSource supplies one point through getLatLng.
		markerOverlay.addPoint(devices);
	}

	public void clearMarkers() {
		markerOverlay.clear();
	}

	public void showMarkers() {
		if (markerOverlay != null) {
			markerOverlay.showMarkers();
		}
	}

	/******************************************************** OverlayItem对就end ****************************************************************/
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onReleaseSource() {
		if (map != null) {
			map.setMyLocationEnabled(false);
		}
		if (mapView != null) {
			mapView.setVisibility(View.GONE);
			mapView.onDestroy();
		}
		if (markerOverlay != null) {
			markerOverlay.release();
			markerOverlay = null;
		}
	}
}
