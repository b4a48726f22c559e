/*
 * Shows one loaded extra icon for InstitutionAdapter, which passes in its icon2 view and the URL
 * at getItems index 2. getView only ever hides icon views, so setting VISIBLE here is what brings
 * back a recycled view that was hidden earlier. A failed load changes nothing.
 */
package com.fenvatix.newframe.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

class InstitutionIcon2Callback extends BitmapLoadCallBack<View>{

	InstitutionIcon2Callback(InstitutionAdapter adapter,ImageView imageView2){
		this.adapter = adapter;
		this.imageView = imageView2;
	}
	final InstitutionAdapter adapter;
	final ImageView imageView;
	@Override
	public void onLoadCompleted(View view, String url, Bitmap bmp, BitmapDisplayConfig type, BitmapLoadFrom imageOption) {
		imageView.setImageBitmap(bmp);
		imageView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadFailed(View view, String url, Drawable drawable) {
		
	}

}
