/*
 * Confirms the chosen invitees by joining the ids of users marked as chosen with commas and
 * passing them to submitUserIds. At most 5 choices are allowed.
 */
package com.fenvatix.newframe.event;

import android.text.TextUtils;
import android.view.View;

import com.fenvatix.newframe.bean.UserInfo2;

class MyInviteConfirmListener implements View.OnClickListener {

    final MyInviteAtySelectListActivity activity;
    MyInviteConfirmListener(MyInviteAtySelectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //确定按钮发送
        StringBuilder ids=new StringBuilder();
        int num=0;
        for(UserInfo2 userInfo2 : activity.selectList){
            if (userInfo2.getChoice()){
                ids.append(userInfo2.getId()+",");
                num++;
            }
        }
        // The limit is checked before the empty case, so six choices show the limit message and
        // zero choices show the empty message.
        if(num>5){
            activity.showMessage("最多选择5个机构");
        }else if(TextUtils.isEmpty(ids)){
            activity.showMessage("未选择");
        }else{
            // Only the trailing comma is removed: "3,7," becomes "3,7".
            ids.deleteCharAt(ids.lastIndexOf(","));
            String userIds=ids.toString();
            activity.submitUserIds(userIds);
        }
    }
}
