package com.fenvatix.newframe.view;

import java.util.List;

/** Opens the preview on the first picture of an ImageVolume. */
class FirstImageClickListener extends VolumeImageClickListener {
	FirstImageClickListener(ImageVolume volume, List<String> imageUrls) {
		super(imageUrls, 0);
	}
}
