package com.fenvatix.newframe.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.d.a.a.a.a_2;
import com.d.a.a.a.b_2;
import com.d.a.a.c_2;
import com.fenvatix.newframe.common.BitmapUtils;

/**
 * Crops the loaded bitmap to the adapter's banner size, blurs it, and sets it on the ImageView
 * captured at bind time.
 */
class EventImageCallback2 extends a_2<View>{
	EventImageCallback2(EventAdapter2 parentAdapter,ImageView imageView){
		this.parentAdapter = parentAdapter;
		this.imageView = imageView;
	}
	
	final EventAdapter2 parentAdapter;
	final ImageView imageView;
	
	@Override
	public void a(View view, String url, Bitmap bmp, c_2 type, b_2 imageOption) {
		Bitmap newBitmap = BitmapUtils.cropBitmap(bmp, parentAdapter.screenWidth, parentAdapter.imageHeight);
		Bitmap blurBitmap = BitmapUtils.blurBitmap(newBitmap);
		imageView.setImageBitmap(blurBitmap);
	}

	/**
	 * Drawable results are ignored; only bitmaps reach the view.
	 */
	@Override
	public void a(View view, String url, Drawable drawable) {
		
	}
	
}
