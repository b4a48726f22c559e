/*
 * UI-thread runnable that redraws the overlay's markers unless its activity has been destroyed.
 */
package com.fenlaTia.map;

class MarkerRefreshTask implements Runnable {
	final MarkerOverlay overlay;

	MarkerRefreshTask(MarkerOverlay overlay) {
		this.overlay = overlay;
	}

	@Override
	public void run() {
		if (!overlay.activity.isDestroy())
			overlay.showMarkers();
	}
}
