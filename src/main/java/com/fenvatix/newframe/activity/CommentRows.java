package com.fenvatix.newframe.activity;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Puts comment rows into a page's comment area, after what the area already holds.
 */
class CommentRows {

	static void reAdjustListView(List<CommentList.Comment> comments, Activity activity, LinearLayout layout, String type) {
		for (CommentList.Comment comment : comments) {
			TextView row = new TextView(activity);
			row.setPadding(24, 12, 24, 12);
			row.setText(comment.nickname + "：" + comment.content);
			layout.addView(row);
		}
	}
}
