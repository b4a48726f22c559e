package com.fenvatix.newframe.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.d.a.a.a.a_2;
import com.d.a.a.a.b_2;
import com.d.a.a.c_2;

/**
 * Handles index 1 for institutionImgIcon3. The view becomes visible only once the bitmap arrives;
 * Drawable results are ignored.
 */
class InstitutionIcon1Callback extends a_2<View>{

	InstitutionIcon1Callback(InstitutionAdapter adapter,ImageView imageView3){
		this.adapter = adapter;
		this.imageView = imageView3;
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
