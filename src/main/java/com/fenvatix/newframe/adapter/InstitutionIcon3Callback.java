package com.fenvatix.newframe.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.d.a.a.a.a_2;
import com.d.a.a.a.b_2;
import com.d.a.a.c_2;

/**
 * Handles index 3 for institutionImgIcon1. Visibility is restored here because getView hides the
 * slots that a short list leaves empty.
 */
class InstitutionIcon3Callback extends a_2<View>{

	InstitutionIcon3Callback(InstitutionAdapter adapter,ImageView imageView1){
		this.adapter = adapter;
		this.imageView = imageView1;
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
