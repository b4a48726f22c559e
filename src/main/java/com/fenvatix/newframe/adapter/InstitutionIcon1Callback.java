/*
 * Shows one loaded extra icon for InstitutionAdapter, which passes in its icon3 view and the URL
 * at getItems index 1. Setting VISIBLE here matters because getView never shows an icon view
 * itself, so a recycled view that was hidden earlier reappears only through this callback. A
 * failed load changes nothing.
 */
package com.fenvatix.newframe.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

class InstitutionIcon1Callback extends BitmapLoadCallBack<View>{

	InstitutionIcon1Callback(InstitutionAdapter adapter,ImageView imageView3){
		this.adapter = adapter;
		this.imageView = imageView3;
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
