/*
 * Implements the IM service on top of RongIM. RongIM is initialised only in the app's main process
 * or its push process. connect hands a RongConnectCallback to RongIM, and that callback later
 * installs a MessageReceiver. saveUser, called from startChat and the receiver, writes the User
 * rows that UserInfoProviderImpl reads back.
 */
package com.fenvatix.newframe.im;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.bean.User;
import com.fenvatix.newframe.im.share.ImShareService;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

/**
 * init initialises RongIM, connect connects and startChat opens a private chat. openChatList
 * opens the list, and getUnreadCount returns the unread count.
 */
public class RongImServiceImpl implements ImShareService {
    @Override
    public void init(Context context) {
		/**
		 * IMKit SDK调用第一步 初始化
		 */
        if (context.getApplicationInfo().packageName.equals(
                getProcessName(context.getApplicationContext()))
                || "io.rong.push".equals(getProcessName(context.getApplicationContext()))) {
            RongIM.init(context);
        }

    }

    /**
     * The running processes are scanned for the one whose pid is this process's. null is returned
     * if none matches.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    @Override
    public void connect(Context context, String token) {
        RongIM.connect(token, new RongConnectCallback(this, context));
    }

    @Override
    public void startChat(Context context, String userId, String name, String url) {
        // When RongIM is missing, a toast is shown instead. Otherwise user info is attached to
        // messages, the chat is opened, and then both the RongIM cache and the local table are
        // updated with the given user.
        if (RongIM.getInstance() != null) {
			/**
			 * 设置每条消息携带用户自己的信息
			 */
            RongIM.getInstance().setMessageAttachedUserInfo(true);
            RongIM.getInstance().startPrivateChat(context, userId, name);
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, name, Uri.parse(url)));
            saveUser(context, userId, name, url);
        } else {
            Toast.makeText(context, R.string.fh52_rongim_error,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void openChatList(Context context) {
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().startConversationList(context);
        } else {
            Toast.makeText(context, R.string.fh52_rongim_error,
                    Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    public int getUnreadCount() {
        int unreadCount = 0;
        // getUnreadCount returns 0 unless both RongIM and its client are available.
        if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null) {
            unreadCount = RongIM.getInstance().getRongIMClient()
                    .getTotalUnreadCount();

        }

        return unreadCount;
    }

    @Override
    public void sendUserInfo(UserInfo userInfo) {
        // The info is set only when the user id is non-empty. Exceptions thrown by
        // setCurrentUserInfo are caught and dropped.
        if (!TextUtils.isEmpty(userInfo.getUserId())) {
            try {
                RongIM.getInstance().setCurrentUserInfo(userInfo);
            } catch (Exception e) {
            }
        }
    }

    public void setReceiveListener(RongIMClient.OnReceiveMessageListener receiveMessageListener) {
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().setOnReceiveMessageListener(
                    receiveMessageListener);
        }
    }

    final void saveUser(Context context, String userId, String name, String url) {
        com.lidroid.xutils.DbUtils finalDb = com.lidroid.xutils.DbUtils.create(context);
        try {
            User user = new User(userId, name,
                    url);
            // saveOrUpdate lets repeated calls for the same user update the stored row. A
            // DbException is only printed.
            finalDb.saveOrUpdate(user);
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
    }

}
