package com.fenvatix.newframe.activity;

import android.content.Context;

import com.fenvatix.newframe.fragment.MyCardBagActivity;

/**
 * Opens a screen by its router name.
 */
class NavigationUtils {

	static void startActivityByRouter(Context context, String router) {
		if ("family_card_card_list".equals(router)) {
			MyCardBagActivity.start(context);
		}
	}
}
