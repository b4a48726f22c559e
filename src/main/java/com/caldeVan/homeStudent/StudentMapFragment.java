/*
 * Shows teachers as markers on the student home page's map and reloads nearby teachers when the
 * location changes. showTeachers rebuilds its marker list from the given items, can center the map
 * on the first one, and replaces all map markers. Location updates are ignored while the fragment
 * is hidden; otherwise they reach the base class and then the host's loadNearby.
 */
package com.caldeVan.homeStudent;

import android.os.Bundle;

import com.amap.mapapi.core.GeoPoint;
import com.fenvatix.baseData.data.MapItemData;
import com.map.BaseMapFragment;
import com.map.MapMarker;

import java.util.ArrayList;

/**
 * 地图模式
 */
public class StudentMapFragment extends BaseMapFragment {

    public final String tag = StudentMapFragment.class.getName();
    StudentHomeActivity homeActivity;
    private ArrayList<MapMarker> markers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeActivity = (StudentHomeActivity) getActivity();
    }

    public void showTeachers(ArrayList<MapItemData> teachers, boolean moveCenter) {
        // A null list leaves the map unchanged. An empty list clears every marker and skips
        // recentering.
        if (teachers != null) {
            if (markers == null) {
                markers = new ArrayList<MapMarker>();
            } else {
                // The same list object is reused, emptied before the new markers are added.
                markers.clear();
            }
            for (MapItemData d : teachers ) {
                MapMarker m = new TeacherMarker(this, d);
                markers.add(m);
            }
            if (moveCenter && !markers.isEmpty()) {
                // 将地图移动到第一个位置
                moveToPoint(markers.get(0).getPoint());
            }
            // Old markers are removed before the new set is added, so markers from an earlier call
            // never remain.
            clearMarkers();
            addMarkers(markers);
            updateMap();
        }
    }

    @Override
    protected void onLocationChanged(GeoPoint p) {
        // 重新加载附近老师
        if (isHidden()) {
            return;
        }
        super.onLocationChanged(p);
        homeActivity.loadNearby(p);
    }

}
