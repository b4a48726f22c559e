package com.fenvatix.newframe.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;

/** The year-card pages' title: the title text with a drop-down arrow. */
public class YearcardTitleView extends TextView {

	public YearcardTitleView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.fh40_shaixuan_pull_down_arraw, 0);
	}

	public void setTitle(String title) {
		setText(title);
	}
}
