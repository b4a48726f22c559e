/*
 * Tracks map drags and updates the fragment's last target when a drag moves the center far enough.
 */
package com.fenvatix.map;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

/** 地图拖动监听 */
class MapTouchListener implements View.OnTouchListener{
	final MapFragment fragment;

	MapTouchListener(MapFragment mapFragment) {
		fragment = mapFragment;
	}

	@Override
	public boolean onTouch(View view,MotionEvent event){
		// On press, the current center seeds lastTarget if nothing has set it yet.
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			if(fragment.lastTarget == null){
				fragment.lastTarget = fragment.map.getMapStatus().target;
			}
		}else if(event.getAction() == MotionEvent.ACTION_UP){
			LatLng target = fragment.map.getMapStatus().target;
			if(DistanceUtil.getDistance(fragment.lastTarget,target) > 10000){
				fragment.setLastTarget(target);
			}
		}
		// Returning false leaves the touch for the map view's own panning and zooming.
		return false;
	}
}
