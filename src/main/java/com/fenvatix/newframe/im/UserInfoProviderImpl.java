/*
 * Answers RongIM requests for a user's name and portrait. It checks RongIM's user-info cache first
 * and falls back to the local User table that RongImServiceImpl.saveUser fills.
 */
package com.fenvatix.newframe.im;

import android.net.Uri;

import com.fenvatix.newframe.bean.User;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

class UserInfoProviderImpl implements RongIM.UserInfoProvider
{
    final ConversationListActivity activity;

    UserInfoProviderImpl(ConversationListActivity conversationlistactivity)
    {
        this.activity = conversationlistactivity;
    }

    public UserInfo getUserInfo(String s)
    {
        UserInfo userinfo = (UserInfo)RongContext.getInstance().getUserInfoCache().get(s);
        // On a cache miss, the stored name and url are used. An id found in neither place yields
        // null.
        if(userinfo == null)
        {
            com.lidroid.xutils.DbUtils finalDb = com.lidroid.xutils.DbUtils.create(this.activity);
            try
            {
                User user = finalDb.findById(User.class,s);
                if(user != null)
                    userinfo = new UserInfo(s, user.getName(), Uri.parse(user.getUrl()));
            } catch (com.lidroid.xutils.exception.DbException e)
            {
                e.printStackTrace();
            }
        }
        return userinfo;
    }
}
