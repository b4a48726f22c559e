/*
 * Handles the category-list response for WeMediaHomeFragment2. Unless the activity is destroyed,
 * it stops loading and shows the content only, then sends arg2 998 data to showCategories and 997
 * or 999 error strings to showError.
 */
package com.fenvatix.wemedia.fragment;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.wemedia.ArticleCategoryListData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;

class HomeMessageHandler2 extends Handler {
	final WeMediaHomeFragment2 owner;

	HomeMessageHandler2(WeMediaHomeFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (! owner.activity.isDestroy()) {
			owner.stopLoading();
			owner.pageHelper.showContentOnly();
			ResponseHolder holder = (ResponseHolder) msg.obj;
			switch (msg.arg2) {
			case 998:
				owner.showCategories((ArticleCategoryListData) holder.data);
				break;
			case 997:
			case 999:
				owner.showError((String) holder.data);
				break;
			}
		}
	}
}
