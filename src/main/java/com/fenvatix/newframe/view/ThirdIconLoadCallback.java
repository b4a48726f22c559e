package com.fenvatix.newframe.view;

/** Shows the third icon of an IconVolume. */
class ThirdIconLoadCallback extends VolumeImageCallback {
	ThirdIconLoadCallback(IconVolume volume) {
	}
}
