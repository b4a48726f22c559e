package com.fenvatix.ui.slideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenvatix.familyeducation.R;

/**
 * A page body: a content group (a RelativeLayout, as the pages' own layout params expect) that stacks the page's views (loading, error and the page itself),
 * and under it a slide view, a bar shown at the bottom of the page (footer buttons, a comment
 * box).
 */
public class SlideViewGroup extends LinearLayout {

	private final RelativeLayout contentGroup;
	private final FrameLayout slideGroup;
	private View contentView;
	private View slideView;

	public SlideViewGroup(Context context) {
		this(context, null);
	}

	public SlideViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		contentGroup = new RelativeLayout(context);
		contentGroup.setId(R.id.slide_content_group);
		addView(contentGroup, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		slideGroup = new FrameLayout(context);
		addView(slideGroup, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public int getContentGroupID() {
		return contentGroup.getId();
	}

	public ViewGroup getContentGroupView() {
		return contentGroup;
	}

	/** The view most recently added to the content group. */
	public View getContentView() {
		return contentView;
	}

	public void addContent(View view) {
		if (view.getParent() != contentGroup) {
			if (view.getLayoutParams() == null) {
				view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
			}
			contentGroup.addView(view);
		}
		contentView = view;
	}

	public void addContent(int layoutId) {
		addContent(LayoutInflater.from(getContext()).inflate(layoutId, contentGroup, false));
	}

	/**
	 * Replaces the slide view with the given layout. The callers' position argument (10, 20, 30)
	 * names no other place than the bottom of the page.
	 */
	public void addSlideView(int layoutId, int to) {
		slideGroup.removeAllViews();
		slideView = LayoutInflater.from(getContext()).inflate(layoutId, slideGroup, false);
		slideGroup.addView(slideView);
	}

	public View getSlideViewContent() {
		return slideView;
	}
}
