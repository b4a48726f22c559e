/*
 * Delivers network replies to GroupCategoryFragment. Each message carries a response holder, and
 * its data is routed by arg2.
 */
package com.obdatix;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.quanziNetHelp.GroupCategoryHelper.GroupCategory;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

import java.util.ArrayList;

class CategoryHandler extends Handler {
    final GroupCategoryFragment fragment;

    CategoryHandler(GroupCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        BaseNetResponseHelp.ResponseHolder rh = (BaseNetResponseHelp.ResponseHolder) msg.obj;
        // Code 999 carries a message string and 998 carries the category list. Any other code is
        // ignored.
        switch (msg.arg2) {
            case 999:
                fragment.showMessage((String) rh.data);
                break;
            case 998:
                fragment.showCategories((ArrayList<GroupCategory>) rh.data);
                break;

            default:
                break;
        }
    }
}
