package com.fenvatix.newframe.view;

import android.view.View;

import com.fenvatix.deeplink.LinkRouter;

import java.util.ArrayList;
import java.util.List;

/** Opens the image preview on one picture of an image strip, with the strip's pictures to page through. */
class VolumeImageClickListener implements View.OnClickListener {
	final List<String> imageUrls;
	final int index;

	VolumeImageClickListener(List<String> imageUrls, int index) {
		this.imageUrls = imageUrls;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		LinkRouter.openImagePreview(v.getContext(), imageUrls.get(index), new ArrayList<String>(imageUrls));
	}
}
