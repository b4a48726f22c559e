package com.fenvatix.ui.MyView;

import android.content.Context;
import android.util.AttributeSet;

/** The letter index with "#" (names that start with no letter) above A to Z. */
public class LetterListExtendView extends LetterListView {

	public LetterListExtendView(Context context) {
		this(context, null);
	}

	public LetterListExtendView(Context context, AttributeSet attrs) {
		super(context, attrs, withHash());
	}
}
