/*
 * Post-processes a loaded activity image for EventAdapter2. It crops the image to the adapter's
 * screenWidth and imageHeight, blurs the result, and sets it on the ImageView captured at
 * construction, not on the view the loader passes in.
 */
package com.fenvatix.newframe.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.fenvatix.newframe.common.BitmapUtils;

class EventImageCallback2 extends BitmapLoadCallBack<View>{
	EventImageCallback2(EventAdapter2 parentAdapter,ImageView imageView){
		this.parentAdapter = parentAdapter;
		this.imageView = imageView;
	}
	
	final EventAdapter2 parentAdapter;
	final ImageView imageView;
	
	@Override
	public void onLoadCompleted(View view, String url, Bitmap bmp, BitmapDisplayConfig type, BitmapLoadFrom imageOption) {
		Bitmap newBitmap = BitmapUtils.cropBitmap(bmp, parentAdapter.screenWidth, parentAdapter.imageHeight);
		Bitmap blurBitmap = BitmapUtils.blurBitmap(newBitmap);
		imageView.setImageBitmap(blurBitmap);
	}

	/**
	 * A failed load leaves the image view untouched.
	 */
	@Override
	public void onLoadFailed(View view, String url, Drawable drawable) {
		
	}
	
}
