/*
 * Passes the category request's result to the fragment on the handler's thread. Loaded data goes
 * to applyCategory, and a failure calls the callback's onEmpty when one is set.
 */
package com.fenvatix.zixun.homeFragment;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.adObject.NewCategoryItemList;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class CategoryHandler extends Handler {
	final NewsCategoryListFragment owner;
	CategoryHandler(NewsCategoryListFragment snewListFragment) {
		owner=snewListFragment;
	}
	@Override
    public void handleMessage(Message msg) {
        // Messages that arrive after the host activity is destroyed are dropped, so no views are
        // touched.
        if (!owner.activity.isDestroy()) {
	        BaseNetResponseHelp.ResponseHolder d = (BaseNetResponseHelp.ResponseHolder) msg.obj;
	        // 998 carries the loaded data, 997 and 999 report a failure
	        switch (msg.arg2) {
	            case 997:
	            case 999:
                    if(owner.callback!=null){
                        owner.callback.onEmpty();
                    }
	                break;
	            case 998:
	                NewCategoryItemList p = (NewCategoryItemList) d.data;
                    owner.applyCategory(p);
	                break;

	        }
        }
    }
}
