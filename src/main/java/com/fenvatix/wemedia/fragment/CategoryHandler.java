/*
 * Handles network replies for the category manager screen and drives its UI. Every reply first
 * stops any running save. While the activity is alive, the reply then ends the refresh state and
 * shows the content, and arg2 and what choose one of three branches: category data, a save result
 * or an error text.
 */
package com.fenvatix.wemedia.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fenvatix.baseData.pay.OrderResultData;
import com.fenvatix.baseData.wemedia.ArticleCategoryListData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class CategoryHandler extends Handler {
	final CategoryManagerFragment owner;
	
	CategoryHandler(CategoryManagerFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// cancelSave runs before the destroyed check, so a pending save is stopped even after the
		// activity is gone.
		owner.cancelSave();
		if (!owner.activity.isDestroy()) {
			owner.completeRefresh();
			owner.showRefreshView();
			owner.titleBar.showContentOnly();
			
			// rh.data holds a different type in each branch: ArticleCategoryListData,
			// OrderResultData, or a String for errors.
			BaseNetResponseHelp.ResponseHolder rh = (BaseNetResponseHelp.ResponseHolder) msg.obj;
			switch (msg.arg2) {
			case 998: {
				switch (msg.what) {
				case 1100: {
					owner.showCategories((ArticleCategoryListData) rh.data);
					break;
				}
				case 1101: {
					OrderResultData result = (OrderResultData) rh.data;
					if ("1".equals(result.result)) {
						Toast.makeText(owner.activity, "提交订阅成功！", Toast.LENGTH_SHORT).show();
					} else if ("0".equals(result.result)){
						Toast.makeText(owner.activity, "提交订阅失败！", Toast.LENGTH_SHORT).show();
					}
					// The activity finishes after every save reply, including a result that is
					// neither "1" nor "0".
					owner.activity.finish();
					break;
				}
				}
				break;
			}
			case 997:
			case 999: {
				owner.showError((String) rh.data);
				break;
			}
			}
		}
	}
}
