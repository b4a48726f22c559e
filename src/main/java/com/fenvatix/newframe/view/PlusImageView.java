/*
 * Holds one child ImageView, and sends background-resource calls to that child's image instead of
 * to this layout's background.
 */
package com.fenvatix.newframe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class PlusImageView extends LinearLayout {

	public PlusImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageView=new ImageView(getContext());
		addView(imageView);
	}
	private ImageView imageView;
	/**
	 * The resource is shown as the child's image content, so this layout's own background stays
	 * unchanged.
	 */
	@Override
	public void setBackgroundResource(int resId){
		imageView.setImageResource(resId);
	}

}
