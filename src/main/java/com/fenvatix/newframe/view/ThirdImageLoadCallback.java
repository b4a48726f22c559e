package com.fenvatix.newframe.view;

/** Shows the third picture of an ImageVolume. */
class ThirdImageLoadCallback extends VolumeImageCallback {
	ThirdImageLoadCallback(ImageVolume volume) {
	}
}
