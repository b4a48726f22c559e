/*
 * Nests MapFragment's map inside a PageFrame and puts one point on it. newInstance stores the
 * location in the arguments and onCreate reads it back. onCreateView places the map view in the
 * frame's content group, and onActivityCreated then replaces the markers.
 */
package com.fenvatix.moduleInstitution;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvatix.baseData.data.UserLocation;
import com.fenvatix.map.MapFragment;
import com.obvivo.PageFrame;

/**
 * Shows one institution's location on the map, under a title bar whose back button closes the
 * page. The marker and the map centre come from LocationLatLngProvider.
 */
public class InstitutionMapFragment extends MapFragment {
	/**
	 * Stays null when the fragment was made without arguments.
	 */
	UserLocation location;

	public static InstitutionMapFragment newInstance(UserLocation location) {
		InstitutionMapFragment fragment = new InstitutionMapFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("location", location);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			location = getArguments().getParcelable("location");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		PageFrame frame = PageFrame.create((MyFragmentActivity) getActivity(), inflater, container);
		frame.setLeftBackButton(new CloseClickListener(this));
		// The map view is created with the frame's content group as its parent, then shown as the
		// frame's content.
		frame.showContent(super.onCreateView(inflater, frame.getContentGroupView(), savedInstanceState));
		return frame.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Clearing first lets a recreated view avoid stacking a second marker; showMarkers must
		// follow addPoint to draw it.
		clearMarkers();
		addPoint(new LocationLatLngProvider(this));
		showMarkers();
	}
}
