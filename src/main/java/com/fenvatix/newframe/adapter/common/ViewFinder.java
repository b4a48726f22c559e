/*
 * find and findView both return parent.findViewById(id) unchanged. setText casts the found view to
 * TextView before setting it.
 */
package com.fenvatix.newframe.adapter.common;

import android.view.View;
import android.widget.TextView;

/**
 * Finds a view under another and sets texts.
 */
public class ViewFinder {

	public static View find(View parent, int id) {
		return parent.findViewById(id);
	}

	public static View findView(View parent, int id) {
		return parent.findViewById(id);
	}

	/**
	 * The id must name a TextView under parent.
	 */
	public static void setText(View parent, int id, CharSequence text) {
		((TextView) parent.findViewById(id)).setText(text);
	}
}
