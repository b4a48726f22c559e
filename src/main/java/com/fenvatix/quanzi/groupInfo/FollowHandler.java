/*
 * Handles network results for a GroupInfoFragment on the thread whose looper it was created on, so
 * it can update the fragment's views. msg.obj is a ResponseHolder whose data is a GroupInfo when a
 * group info load succeeds and a String message when it fails. Follow and unfollow results only
 * show a toast and, on success, update the follow button. Group info results either bind the data
 * or show an error with retry. Any other arg2 value is ignored.
 */
package com.fenvatix.quanzi.groupInfo;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.quanziNetHelp.GroupInfo;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;
import com.fenvatix.c.ResourceIds;

class FollowHandler extends Handler {
    final GroupInfoFragment owner;

    FollowHandler(GroupInfoFragment owner){
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        ResponseHolder obj=(ResponseHolder) msg.obj;
        // arg2: 998 success, 997/999 failure; what: 411 follow, 412 unfollow, else group info
        switch (msg.arg2) {
            case 998:
                if(msg.what == 411 || msg.what == 412){
                    if(msg.what == 411){
                        owner.activity.showToast(ResourceIds.string.fh20_wode_guanzhu_sucess);
                        // The follow button gets false after a successful follow and true after a
                        // successful unfollow.
                        owner.setFollowButton(false);
                    } else {
                        owner.activity.showToast(ResourceIds.string.fh20_wode_quxiaoguanzhu_sucess);
                        owner.setFollowButton(true);
                    }
                } else {
                    owner.bindGroupInfo((GroupInfo) obj.data);
                }
                break;
            case 997:
            case 999:
                if(msg.what == 411 || msg.what == 412){
                    if(msg.what == 411){
                        owner.activity.showToast(ResourceIds.string.fh20_wode_guanzhu_fail);
                    } else {
                        owner.activity.showToast(ResourceIds.string.fh20_wode_quxiaoguanzhu_fail);
                    }
                } else {
                    owner.showErrorWithRetry((String)obj.data);
                }
                break;
        }
    }
}
