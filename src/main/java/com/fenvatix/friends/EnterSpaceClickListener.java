/*
 * Click handler for a feed's author area that logs an "EnterSpace" analytics event and opens the
 * author centre for the feed's user; when the feed has no user info or an empty user id, only the
 * event is logged.
 */
package com.fenvatix.friends;

import android.text.TextUtils;
import android.view.View;

import com.fenvatix.baseData.friends.FeedData;
import com.fenvatix.wemedia.homeFragment.WeMediaActivity;
import com.umeng.analytics.MobclickAgent;

class EnterSpaceClickListener implements View.OnClickListener {
    final FeedData spaceInfo;
    final FeedItemHolder owner;

    EnterSpaceClickListener(FeedItemHolder owner, FeedData spaceInfo) {
        this.owner = owner;
        this.spaceInfo = spaceInfo;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(owner.activity, "EnterSpace");
        if (spaceInfo.userInfo != null && !TextUtils.isEmpty(spaceInfo.userInfo.userId)) {
            WeMediaActivity.showAuthorCentre(owner.activity, spaceInfo.userInfo.userId, 20);
        }
    }
}
