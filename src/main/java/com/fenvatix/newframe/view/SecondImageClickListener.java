package com.fenvatix.newframe.view;

import java.util.List;

/** Opens the preview on the second picture of an ImageVolume. */
class SecondImageClickListener extends VolumeImageClickListener {
	SecondImageClickListener(ImageVolume volume, List<String> imageUrls) {
		super(imageUrls, 1);
	}
}
