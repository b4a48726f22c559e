package com.fenvatix.newframe.view;

/**
 * A filter panel shown under an ExpandTabView tab. ExpandTabView calls onShow when it opens the
 * panel and onHide when it closes it; each panel overrides the callbacks it uses.
 */
public interface FilterView {
	default void onShow() {
	}

	default void onHide() {
	}

	default void onReset() {
	}

	default void onConfirm() {
	}
}
