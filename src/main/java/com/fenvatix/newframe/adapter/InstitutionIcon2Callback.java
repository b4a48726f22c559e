package com.fenvatix.newframe.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.d.a.a.a.a_2;
import com.d.a.a.a.b_2;
import com.d.a.a.c_2;

/**
 * Handles index 2 for institutionImgIcon2. The slot becomes visible only when its bitmap is set;
 * Drawable results are dropped.
 */
class InstitutionIcon2Callback extends a_2<View>{

	InstitutionIcon2Callback(InstitutionAdapter adapter,ImageView imageView2){
		this.adapter = adapter;
		this.imageView = imageView2;
	}
	final InstitutionAdapter adapter;
	final ImageView imageView;
	@Override
	public void a(View view, String url, Bitmap bmp, c_2 type, b_2 imageOption) {
		imageView.setImageBitmap(bmp);
		imageView.setVisibility(View.VISIBLE);
	}

	@Override
	public void a(View view, String url, Drawable drawable) {
		
	}

}
