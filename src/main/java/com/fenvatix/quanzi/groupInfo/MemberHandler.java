/*
 * Handler for group-member request results of QuanziMemberFragment; each message carries a
 * ResponseHolder in obj and a status code in arg2.
 */
package com.fenvatix.quanzi.groupInfo;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.person.FollowUser;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class MemberHandler extends Handler {
    final QuanziMemberFragment fragment;

    MemberHandler(QuanziMemberFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        BaseNetResponseHelp.ResponseHolder ph = (BaseNetResponseHelp.ResponseHolder) msg.obj;
        switch (msg.arg2) {
            // Code 998 is the removal result: data holds a Boolean outcome, and tag holds the
            // FollowUser it concerns.
            case 998:
                // 取关结果
                boolean result = (Boolean) ph.data;
                FollowUser target = (FollowUser) ph.tag;

                if (result)
                {
                    // 从列表中移除
                    if (target != null && fragment.pageData != null && fragment.pageData.users != null)
                    {
                        // The list shrinks and is redrawn through showData only on success, and
                        // only when the target and the loaded users list are present; the toast is
                        // shown either way.
                        fragment.pageData.users.remove(target);
                        fragment.showData(fragment.pageData);
                    }
                    // 取关成功提示

                    fragment.hostActivity.showToast(com.fenvatix.c.ResourceIds.string.fh20_wode_quxiaoguanzhu_sucess);
                } else {
                    // 取关失败提示
                    fragment.hostActivity.showToast(com.fenvatix.c.ResourceIds.string.fh20_wode_quxiaoguanzhu_fail);
                }
                break;


            // For 997 and 999, data is cast to a String and shown directly as a toast; any other
            // arg2 value is ignored.
            case 997:
            case 999:
                fragment.hostActivity.showToast((String) ph.data);
                break;
        }

    }
}
