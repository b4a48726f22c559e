/*
 * Receives xUtils bitmap load results and shows each loaded image as a rounded bitmap in a fixed
 * image view.
 */
package com.velbeVex.EditTeacherInfo;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.fenvatix.newframe.common.BitmapUtils;
import com.fenvatix.ui.MyView.MyImageView2;
import com.fenvatix.util.input.KeyboardUtils;

class RoundedImageLoadListener extends com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack<View> {
	
	/** The image view. */
	final MyImageView2 imageView;
	/**
	 * The fragment supplies the activity used for the dip-to-pixel conversion.
	 */
	final TeacherInfoFragment owner;
	RoundedImageLoadListener(TeacherInfoFragment owner,MyImageView2 view){
		super();
		this.owner = owner;
		imageView = view;
	}
	@Override
	public void onLoadCompleted(View view, String uri, Bitmap loaded, com.lidroid.xutils.bitmap.BitmapDisplayConfig config, com.lidroid.xutils.bitmap.callback.BitmapLoadFrom from) {
		// Both size arguments are 90 dip, converted to pixels for the current screen density.
		Bitmap bitmap = BitmapUtils.toRoundedBitmap(loaded, KeyboardUtils.dipToPx(
						owner.activity, 90.0f), KeyboardUtils.dipToPx(
						owner.activity, 90.0f));
		// The stored imageView is used here, not the view the loader passes in.
		imageView.setImageBitmap(bitmap);
	}
	@Override
	public void onLoadFailed(View view, String uri, Drawable drawable) {}
}
