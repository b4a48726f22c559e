/*
 * Shows a red, round-cornered count label over a target view. The constructor styles the label and
 * keeps it hidden. show wraps the target in a FrameLayout at the target's old place in its parent,
 * with the same layout params, and pins the badge to the frame's top-right corner.
 */
package com.fenvatix.newframe.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A small red count shown over the top-right corner of a target view. */
public class BadgeView extends TextView {

	private final View target;

	public BadgeView(Context context, View target) {
		super(context);
		this.target = target;
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.RED);
		background.setCornerRadius(100);
		setBackground(background);
		int padding = Math.round(4 * context.getResources().getDisplayMetrics().density);
		setPadding(padding, 0, padding, 0);
		setVisibility(View.GONE);
	}

	/** Puts the target and the badge in one frame, where the target stood, and shows the badge. */
	public void show() {
		// The rewrap runs only once: after the first show the badge has a parent, so later calls
		// just make it visible again. A target with no parent is not wrapped, and the badge stays
		// detached.
		if (getParent() == null && target.getParent() instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) target.getParent();
			int index = parent.indexOfChild(target);
			ViewGroup.LayoutParams lp = target.getLayoutParams();
			// The target must leave its parent before it can join the frame; the frame takes over
			// its index and params, so the siblings keep their order and sizes.
			parent.removeView(target);
			FrameLayout frame = new FrameLayout(getContext());
			parent.addView(frame, index, lp);
			frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		}
		setVisibility(View.VISIBLE);
	}
}
