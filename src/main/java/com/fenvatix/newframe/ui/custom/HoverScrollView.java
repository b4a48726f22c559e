package com.fenvatix.newframe.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scroll view that reports each scroll position to a listener, so a page can pin its tab bar
 * once the header above it has scrolled out. The reported position is the scroll position plus
 * the trailing offset (the height of a header that sits above the scrolled content).
 */
public class HoverScrollView extends ScrollView {

	/** Implementers override the one of the two callbacks they use. */
	public interface HoverScrollListener {
		default void onScrollChanged(int scrollY) {
		}

		default void onScroll(int y) {
		}
	}

	/** The same listener under the name some pages use. */
	public interface OnScrollListener extends HoverScrollListener {
	}

	private HoverScrollListener listener;
	private int trailingOffset;

	public HoverScrollView(Context context) {
		super(context);
	}

	public HoverScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollListener(HoverScrollListener listener) {
		this.listener = listener;
	}

	public void setTrailingOffset(int trailingOffset) {
		this.trailingOffset = trailingOffset;
	}

	public void scrollToY(int y) {
		smoothScrollTo(0, y);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null) {
			listener.onScrollChanged(t + trailingOffset);
			listener.onScroll(t + trailingOffset);
		}
	}
}
