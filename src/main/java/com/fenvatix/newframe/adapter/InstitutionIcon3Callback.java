/*
 * Shows one loaded extra icon for InstitutionAdapter, which passes in its icon1 view and the URL
 * at getItems index 3. Because getView only ever hides icon views, this callback is the one place
 * a recycled, hidden view becomes visible again. A failed load changes nothing.
 */
package com.fenvatix.newframe.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

class InstitutionIcon3Callback extends BitmapLoadCallBack<View>{

	InstitutionIcon3Callback(InstitutionAdapter adapter,ImageView imageView1){
		this.adapter = adapter;
		this.imageView = imageView1;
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
