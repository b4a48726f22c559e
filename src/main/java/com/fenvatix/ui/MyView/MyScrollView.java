/*
 * A ScrollView subclass that adds only a public TAG string. Its three-argument constructor passes
 * just context and attrs to super, so defStyle is not applied.
 */
package com.fenvatix.ui.MyView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

	public MyScrollView(Context context) {
		super(context);
		
	}
	public  final  String TAG = "com.fenvatix.ui.MyView.MyScrollView";
	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
	}

}
