package com.fenvatix.newframe.activity;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Fills a page's comment area with one row per comment, in place of the rows it held.
 */
class CommentRows {

	static void reAdjustListView(List<CommentList.Comment> comments, Activity activity, LinearLayout layout, String type) {
		layout.removeAllViews();
		for (CommentList.Comment comment : comments) {
			TextView row = new TextView(activity);
			row.setPadding(24, 12, 24, 12);
			row.setText(comment.nickname + "：" + comment.content);
			layout.addView(row);
		}
	}
}
