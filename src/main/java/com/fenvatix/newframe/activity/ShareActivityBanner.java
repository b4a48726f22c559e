package com.fenvatix.newframe.activity;

/**
 * The looks of the share panel; one is used.
 */
public class ShareActivityBanner {
	public static final int NORMAL_STYLE = 0;
}
