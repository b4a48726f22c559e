/*
 * Routes network responses back to AuthorCentreFragment. msg.arg2 selects the outcome branch and
 * msg.what the request kind. 1107 carries MyArticleData, 1209 PersonalSpaceData, 1210 an
 * AddFriendResult, and 1212 confirms a feed deletion. Each message first calls cancelRequests on
 * the fragment, then updates the fragment's lists or friend button, and ends with completeRefresh.
 */
package com.fenvatix.wemedia.homeFragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.fenvatix.baseData.friends.AddFriendResult;
import com.fenvatix.baseData.friends.PersonalSpaceData;
import com.fenvatix.baseData.wemedia.MyArticleData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class AuthorCentreHandler extends Handler {

    AuthorCentreHandler(AuthorCentreFragment f) {
        fragment = f;
    }
    final AuthorCentreFragment fragment;

    @Override
    public void handleMessage(Message msg) {
        // holder.data is a String message on failure and a typed result on success, cast according
        // to msg.what.
        BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
        fragment.cancelRequests();
        switch (msg.arg2) {
            // failed responses
            case 997:
            case 999: {
                switch (msg.what) {
                    case 1107: {
                        // Undoes the increment hasNextPage made before the failed request, never
                        // going below 1, so the next scroll retries the same page.
                        if (fragment.wemediaPage.pageNumber > 1) {
                            fragment.wemediaPage.pageNumber--;
                        }
                        fragment.showError(((String) holder.data));
                        break;
                    }
                    case 1209: {
                        if (fragment.spacePage.pageNumber > 1) {
                            fragment.spacePage.pageNumber--;
                        }
                        fragment.showError(((String) holder.data));
                        break;
                    }
                    case 1210: {
                        // A failed 1210 request only shows its message; the friend button stays
                        // unchanged.
                        fragment.activity.showToast(((String) holder.data));
                        break;
                    }
                }
                break;
            }
            // successful responses
            case 998:
                switch (msg.what) {
                    case 1107:
                        fragment.showWemediaList(((MyArticleData) holder.data));
                        break;
                    case 1209:
                        fragment.showSpaceList((PersonalSpaceData) holder.data);
                        break;
                    case 1210:
                        // Toast text: a non-empty desc is shown as it is. Otherwise result "1"
                        // selects the success string and any other value the failure string.
                        fragment.activity.showToast(TextUtils.isEmpty(((AddFriendResult) holder.data).desc) ? "1"
                                .equals(((AddFriendResult) holder.data).result) ? fragment
                                .getString(R.string.fh50_delete_friend_success)
                                : fragment
                                .getString(R.string.fh50_delete_friend_fail)
                                : ((AddFriendResult) holder.data).desc);
                        // Only result "1" switches the button to the add state, with a click that
                        // opens the friend application. The fragment then reloads from page 1 in
                        // either case.
                        if ("1".equals(((AddFriendResult) holder.data).result)) {
                            fragment.friendButtonText
                                    .setText(R.string.fh50_add_friend_text);
                            fragment.friendIcon.setBackgroundResource(R.drawable.add_friend_img);
                            fragment.addFriendLayout.setOnClickListener(new AddFriendClickListener(this));
                        }
                        fragment.reloadData();
                        break;
                    case 1212:
                        // Finds the feed saved by removeItem in the accumulated list using equals;
                        // nothing happens if it is gone. For example, with items [A, B, C] and A
                        // pending, B is marked latest and A is dropped. With C pending, C is
                        // dropped. A lone item is dropped and the tab reloaded.
                        if (fragment.pendingItem != null) {
                            int i = fragment.spaceData.feedSpace.items.indexOf(fragment.pendingItem);
                            if (i != -1) {
                                if (i == 0) {
                                    if (fragment.spaceData.feedSpace.items.size() > 1) {
                                        fragment.spaceData.feedSpace.items
                                                .get(i + 1).isLatest = true;
                                        fragment.spaceData.feedSpace.items.remove(fragment.pendingItem);
                                        fragment.setData(fragment.spaceData.feedSpace.items);
                                    } else {
                                        fragment.spaceData.feedSpace.items.remove(fragment.pendingItem);
                                        fragment.setData(fragment.spaceData.feedSpace.items);
                                        fragment.reloadData();
                                    }
                                } else if (i == fragment.spaceData.feedSpace.items.size() - 1) {
                                    fragment.spaceData.feedSpace.items.remove(fragment.pendingItem);
                                    fragment.setData(fragment.spaceData.feedSpace.items);
                                } else if (i > -1
                                        && i < fragment.spaceData.feedSpace.items
                                        .size() - 1) {
                                    fragment.spaceData.feedSpace.items.remove(fragment.pendingItem);
                                    fragment.setData(fragment.spaceData.feedSpace.items);
                                }
                            }
                        }
                        break;
                }
                break;

        }
        // Every message, including unknown codes, ends the list's refresh state.
        fragment.completeRefresh();
    }
}
