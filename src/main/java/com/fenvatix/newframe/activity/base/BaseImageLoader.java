package com.fenvatix.newframe.activity.base;

import android.content.Context;
import android.view.View;

import com.c.a.b.b;

/**
 * The screens' picture loader (xUtils' BitmapUtils), also under the names display / displayImage
 * with a callback that gets the loaded picture (null when loading failed).
 */
public class BaseImageLoader extends com.c.a.a_2 {

	public BaseImageLoader(Context context) {
		super(context);
	}

	public void displayImage(View view, String url, b callBack) {
		display(view, url, callBack);
	}
}
