/*
 * Handles a click on a feed row's delete view. It logs a "DeleteSpace" event through MobclickAgent
 * with the holder's activity, then asks the holder's fragment to remove the item captured when the
 * listener was built.
 */
package com.fenvatix.wemedia.homeFragment;

import android.view.View;

import com.fenvatix.baseData.friends.PersonalSpaceFeedData;
import com.umeng.analytics.MobclickAgent;

/**
 *  删除按钮的点击监听：统计事件后交给fragment删除该条目。
 */
class DeleteSpaceClickListener implements View.OnClickListener{

    final PersonalSpaceHolder holder;
    final PersonalSpaceFeedData item;

    DeleteSpaceClickListener(PersonalSpaceHolder holder, PersonalSpaceFeedData item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(holder.activity, "DeleteSpace");
        holder.fragment.removeItem(item);
    }

}
