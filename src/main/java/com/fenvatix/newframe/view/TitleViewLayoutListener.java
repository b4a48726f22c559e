package com.fenvatix.newframe.view;

/** Recomputes StickyNavLayout2's scroll range when its title bar is laid out. */
class TitleViewLayoutListener extends TopViewLayoutListener {
	TitleViewLayoutListener(StickyNavLayout2 layout) {
		super(layout);
	}
}
