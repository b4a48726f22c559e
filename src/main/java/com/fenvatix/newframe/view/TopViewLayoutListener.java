package com.fenvatix.newframe.view;

import android.view.ViewTreeObserver;

/**
 * Keeps StickyNavLayout2's scroll range in step with its header: the header may scroll away
 * until only the title bar's height of it is left.
 */
class TopViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final StickyNavLayout2 layout;

	TopViewLayoutListener(StickyNavLayout2 layout) {
		this.layout = layout;
	}

	@Override
	public void onGlobalLayout() {
		int titleHeight = layout.titleView == null ? 0 : layout.titleView.getMeasuredHeight();
		layout.maxScroll = Math.max(0, layout.topView.getMeasuredHeight() - titleHeight);
	}
}
