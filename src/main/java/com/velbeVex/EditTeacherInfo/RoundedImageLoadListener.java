package com.velbeVex.EditTeacherInfo;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.fenvatix.newframe.common.BitmapUtils;
import com.fenvatix.ui.MyView.MyImageView2;
import com.fenvatix.util.input.KeyboardUtils;

/**
 * Rounds every loaded image into a fixed 90dp by 90dp square before showing it, whatever size the
 * source bitmap is.
 */
class RoundedImageLoadListener extends com.d.a.a.a.a_2<View> {
	
	/** The image view. */
	final MyImageView2 imageView;
	final TeacherInfoFragment owner;
	RoundedImageLoadListener(TeacherInfoFragment owner,MyImageView2 view){
		super();
		this.owner = owner;
		imageView = view;
	}
	@Override
	public void a(View view, String uri, Bitmap loaded, com.d.a.a.c_2 config, com.d.a.a.a.b_2 from) {
		// Width and height both use 90dp converted through the activity, so the result is square
		// on any screen density.
		Bitmap bitmap = BitmapUtils.toRoundedBitmap(loaded, KeyboardUtils.dipToPx(
						owner.activity, 90.0f), KeyboardUtils.dipToPx(
						owner.activity, 90.0f));
		imageView.setImageBitmap(bitmap);
	}
	@Override
	public void a(View view, String uri, Drawable drawable) {}
}
