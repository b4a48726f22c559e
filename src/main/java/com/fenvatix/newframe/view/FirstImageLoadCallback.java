package com.fenvatix.newframe.view;

/** Shows the first picture of an ImageVolume. */
class FirstImageLoadCallback extends VolumeImageCallback {
	FirstImageLoadCallback(ImageVolume volume) {
	}
}
