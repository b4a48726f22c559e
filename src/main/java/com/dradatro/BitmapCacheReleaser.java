/*
 * Lifecycle hook built with the monitored activity that empties the adapter's image cache when
 * onReleaseSource is called, skipping a null cache.
 */
package com.dradatro;

import com.fenvatix.app.baseActivity.MonitoredManagerInterface;

class BitmapCacheReleaser extends MonitoredManagerInterface.LifeCycleAdapter {

	final GridAdapter adapter;
	
	BitmapCacheReleaser(GridAdapter gridAdapter,
			MonitoredManagerInterface monitored) {
		super(monitored);
		adapter =gridAdapter;
	}

	@Override
	public void onReleaseSource() {
		if( adapter.imageCache != null)
			adapter.imageCache.clear();
	}
	
}
