package com.fenvatix.newframe.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.d.a.a.a.a_2;
import com.d.a.a.a.b_2;
import com.d.a.a.c_2;

/** Shows a loaded picture in its slot of an image or icon strip; a failed load shows the failed image. */
class VolumeImageCallback extends a_2<ImageView> {

	@Override
	public void a(ImageView view, String url, Bitmap bitmap, c_2 config, b_2 from) {
		view.setImageBitmap(bitmap);
	}

	@Override
	public void a(ImageView view, String url, Drawable failedDrawable) {
		if (failedDrawable != null) {
			view.setImageDrawable(failedDrawable);
		}
	}
}
