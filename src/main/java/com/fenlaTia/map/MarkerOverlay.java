/*
 * Keeps a list of map points and draws one marker per point, reusing the marker and icon already
 * created at the same index. Points are added with addPoint, drawn by showMarkers, taken off the
 * map by clear and dropped by release. showMarkers moves itself onto the UI thread through
 * MarkerRefreshTask, and addMarker draws one extra marker with the default icon.
 */
package com.fenlaTia.map;

import android.os.Looper;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.fenvatix.map.LocationSource;
import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenvatix.familyeducation.R;

import java.util.ArrayList;

public class MarkerOverlay {
	public final String tag = "com.moduleDefaultHomeMap.MyOverlay";
	private ArrayList<LocationSource> points;
	private ArrayList<BitmapDescriptor> icons;
	private ArrayList<Marker> markers;
	private MapView mapView;
	private BaiduMap baiduMap;
	MonitoredActivity activity;
	private BitmapDescriptor defaultIcon;
	private Marker tempMarker;

	/**
	 * The map, the activity and the default icon are set only for a non-null MapView, which the
	 * drawing methods rely on.
	 */
	public MarkerOverlay(MonitoredActivity activity, MapView mapView) 
	{
		this.mapView = mapView;
		if(this.mapView != null){
			this.baiduMap = this.mapView.getMap();
			this.activity = activity;
			defaultIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
		}
	}

	public synchronized void addPoint(LocationSource point)
	{
		if (this.points == null)
			this.points = new ArrayList<LocationSource>();
		this.points.add(point);
	}

	/**
	 * Removes the markers from the map and empties the point and marker lists but keeps the icons,
	 * so the next showMarkers reuses icon i for the new point i.
	 */
	public synchronized void clear() 
	{
		if (this.points != null)
			this.points.clear();
		if (this.markers != null) {
			for (Marker marker : this.markers) {
				if (marker != null)
					marker.remove();
			}
			this.markers.clear();
		}
	}


	/**
	 * Off the UI thread it only schedules itself; on it, each point index without a marker gets
	 * one, so a call after adding points draws just the new ones.
	 */
	public synchronized void showMarkers() {
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			activity.runOnUiThread(new MarkerRefreshTask(this));
			return;
		}

		if (this.points != null) {
			if (icons == null)
				icons = new ArrayList<BitmapDescriptor>(this.points.size());
			if (markers == null)
				markers = new ArrayList<Marker>(this.points.size());
			for (int i = 0; i < points.size(); ++i) {
				BitmapDescriptor object = i < icons.size() ? icons.get(i) : null;
				if (object == null) {
					object = BitmapDescriptorFactory.fromResource(R.drawable.fh30_location_poi_ic);
					icons.add(i, object);
				}
				Marker marker = null;
				if(i < markers.size()){
					marker = markers.get(i);
				}
				if(null == marker){
					//设置Marker覆盖物的参数
					MarkerOptions options = new MarkerOptions().position(this.points.get(i).getLatLng()).icon(object).zIndex(9).draggable(true); 
					marker = (Marker)(baiduMap.addOverlay(options));  
					markers.add(i, marker);
				}
			}
		}
	}
	
	public void addMarker(LatLng point){
		//设置Marker覆盖物的参数
		MarkerOptions options = new MarkerOptions().position(point).icon(defaultIcon).zIndex(9).draggable(true); 
		
		tempMarker = (Marker)(baiduMap.addOverlay(options)); 
	}
	
	/**
	 * Recycles the icons this overlay created and drops all three lists; the default icon and
	 * tempMarker are left as they are.
	 */
	public void release() {
		if (this.icons != null || this.markers != null) {
			if (icons != null) {
				for (int index = 0; index < icons.size(); ++index)
					icons.get(index).recycle();
			}
			if (this.markers != null) {
				this.markers.clear();
				this.markers = null;
			}
			this.icons = null;

			this.points.clear();
			this.points = null;
		}
	}
	
}
