package com.fenvatix.newframe.view;

/** Shows the fourth icon of an IconVolume. */
class FourthIconLoadCallback extends VolumeImageCallback {
	FourthIconLoadCallback(IconVolume volume) {
	}
}
