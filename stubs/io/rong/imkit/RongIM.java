// Stand-in for RongCloud IM kit's entry point (part of the in-memory IM replacement; see
// RongIMClient). Chat screens are the app's own activities, opened by rong:// links the manifest
// declares: rong://<package>/conversation/<type>?targetId=..&title=.. and
// rong://<package>/conversationlist.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

public class RongIM {
    private static RongIM instance;

    private boolean messageAttachedUserInfo;
    private UserInfo currentUserInfo;

    /** Null until init. */
    public static synchronized RongIM getInstance() {
        return instance;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new RongIM();
        }
    }

    /**
     * Calls back at once on the caller's thread and reaches no server, unlike RongCloud's connect,
     * which connects over the network and answers later.
     */
    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient client = RongIMClient.getInstance();
        client.connect(token, callback);
        return client;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean cache) {
        RongContext context = RongContext.getInstance();
        context.userInfoProvider = provider;
        context.cacheProvidedUserInfo = cache;
    }

    public static void setLocationProvider(LocationProvider provider) {
        RongContext.getInstance().locationProvider = provider;
    }

    public RongIMClient getRongIMClient() {
        return RongIMClient.getInstance();
    }

    public void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }

    /** Whether sent messages carry the current user's info. */
    public boolean isMessageAttachedUserInfo() {
        return messageAttachedUserInfo;
    }

    /**
     * Here this also names the in-memory client's connected user, unlike RongCloud, where the
     * connected user comes from the token given to connect.
     */
    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        refreshUserInfoCache(userInfo);
        RongIMClient.getInstance().setCurrentUserId(userInfo.getUserId());
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongContext.getInstance().getUserInfoCache().put(userInfo.getUserId(), userInfo);
    }

    public void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.getInstance().setOnReceiveMessageListener(listener);
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        Uri uri = base(context).appendPath("conversation")
                .appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title).build();
        start(context, uri);
    }

    public void startConversationList(Context context) {
        start(context, base(context).appendPath("conversationlist").build());
    }

    private static Uri.Builder base(Context context) {
        return Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon();
    }

    private static void start(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface LocationProvider {
        void onStartLocation(Context context, LocationCallback callback);

        interface LocationCallback {
            void onSuccess(LocationMessage message);

            void onFailure(String message);
        }
    }
}
