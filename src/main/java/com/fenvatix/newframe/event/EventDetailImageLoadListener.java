/*
 * Scales the detail screen's head image once it loads, then calls the nav layout's
 * listenTopViewLayout. onLoadCompleted ignores its view argument and writes straight into
 * activity.headImage. A failed load does nothing, so the head image keeps what it showed before.
 */
package com.fenvatix.newframe.event;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.fenvatix.newframe.common.BitmapUtils;

class EventDetailImageLoadListener extends com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack<View> {
	final EventDetailActivity activity;
	EventDetailImageLoadListener(final EventDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onLoadFailed(final View view, final String imageUri, final Drawable errorDrawable) {
	}
	@Override
	public void onLoadCompleted(final View view, final String imageUri, final Bitmap loadedBitmap, final com.lidroid.xutils.bitmap.BitmapDisplayConfig from, final com.lidroid.xutils.bitmap.callback.BitmapLoadFrom options) {
		// 按 680:280 的比例缩放头图
		final int height = (int) (activity.screenWidth * 280f / 680f);
		final Bitmap bitmap = BitmapUtils.resizeBitmap(loadedBitmap, activity.screenWidth, height);
		activity.headImage.setImageBitmap(bitmap);
		activity.navLayout.listenTopViewLayout();
	}
}
