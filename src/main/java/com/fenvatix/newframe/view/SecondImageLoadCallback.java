package com.fenvatix.newframe.view;

/** Shows the second picture of an ImageVolume. */
class SecondImageLoadCallback extends VolumeImageCallback {
	SecondImageLoadCallback(ImageVolume volume) {
	}
}
