package com.fenvatix.newframe.view;

/** A filter panel that ExpandTabView tells when it is shown and hidden. */
public interface FilterTabAction {
	void show();

	void hide();
}
