/*
 * Click handler for the locate button; it starts a new GPS lookup on the fragment.
 */
package com.fenvatix.map;

import android.view.View;

class MyLocationClickListener implements View.OnClickListener{
	final MapFragment fragment;

	MyLocationClickListener(MapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.locateDevice();
	}
}
