package com.fenvatix.newframe.view;

/** Shows the second icon of an IconVolume. */
class SecondIconLoadCallback extends VolumeImageCallback {
	SecondIconLoadCallback(IconVolume volume) {
	}
}
