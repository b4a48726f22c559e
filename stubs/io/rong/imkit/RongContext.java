// Stand-in for RongCloud IM kit's context (part of the in-memory IM replacement): the user info
// cache and the providers the app registers.
package io.rong.imkit;

import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongContext {
    private static final RongContext INSTANCE = new RongContext();

    private final Map<String, UserInfo> userInfoCache = new HashMap<String, UserInfo>();
    RongIM.UserInfoProvider userInfoProvider;
    boolean cacheProvidedUserInfo;
    RongIM.LocationProvider locationProvider;

    public static RongContext getInstance() {
        return INSTANCE;
    }

    public Map<String, UserInfo> getUserInfoCache() {
        return userInfoCache;
    }

    /** From the cache, else from the app's provider (cached when the app asked so); may be null. */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = userInfoCache.get(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null && cacheProvidedUserInfo) {
                userInfoCache.put(userId, info);
            }
        }
        return info;
    }

    public RongIM.LocationProvider getLocationProvider() {
        return locationProvider;
    }
}
