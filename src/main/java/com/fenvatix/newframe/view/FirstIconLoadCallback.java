package com.fenvatix.newframe.view;

/** Shows the first icon of an IconVolume. */
class FirstIconLoadCallback extends VolumeImageCallback {
	FirstIconLoadCallback(IconVolume volume) {
	}
}
