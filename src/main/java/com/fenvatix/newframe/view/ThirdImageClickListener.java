package com.fenvatix.newframe.view;

import java.util.List;

/** Opens the preview on the third picture of an ImageVolume. */
class ThirdImageClickListener extends VolumeImageClickListener {
	ThirdImageClickListener(ImageVolume volume, List<String> imageUrls) {
		super(imageUrls, 2);
	}
}
