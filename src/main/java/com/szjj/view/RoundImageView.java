package com.szjj.view;

import android.content.Context;
import android.util.AttributeSet;

import com.fenvatix.ui.MyView.MyImageView2;

/** The circle / rounded-corner image view under the name these screens use; MyImageView2 draws it. */
public class RoundImageView extends MyImageView2 {

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
