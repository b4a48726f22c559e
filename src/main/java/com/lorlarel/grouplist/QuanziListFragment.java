/*
 * Shows a paged list of circles fetched through QuanziNetRequest, using one SearchParam that
 * carries both the query and the page number. onCreate fills that param from the arguments
 * newInstance stores, and onActivityCreated loads page 1. hasNextPage asks for further pages while
 * the reported total says rows remain. Page replies and join or leave results all come back to
 * ListHandler, which merges pages through bindList, updates a single row, or rolls the page number
 * back on failure.
 */
package com.lorlarel.grouplist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.fenvatix.baseData.quanziNetHelp.GroupData;
import com.fenvatix.baseData.quanziNetHelp.GroupListData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.QuanziNetRequest;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.quanzi.groupInfo.QuanziCommActivity;

/**
 * A list of circles, 20 a page. type 10: the circles a user (queryUserId) follows
 * (group/getMyGroupList); 20: the circles of one category in a city (group/getGroupList);
 * 30: the circles of one type (group/getGroupListByType). A row opens the circle's posts.
 */
public class QuanziListFragment extends BaseListFragment2 implements QuanziListHolder.FollowCallback {

    private int type;
    private QuanziNetRequest netHelper;
    private NetTask task;
    private GroupListData listData;
    /**
     * Package-private because ListHandler reads pageNumber and rolls it back. One instance is
     * reused for every page and reload, so setCityId and reloadData change it in place.
     */
    final QuanziNetRequest.SearchParam request = new QuanziNetRequest.SearchParam();
    private final Handler handler = new ListHandler(this);

    public static QuanziListFragment newInstance(int type, String groupType, String queryUserId) {
        // queryUserId is stored under code, which onCreate uses as groupId for type 10; categoryId
        // and cityId stay empty.
        return newInstance(type, groupType, queryUserId, "", "");
    }

    /** For type 20: the category's code and id and the city. */
    public static QuanziListFragment newInstance(int type, String groupType, String code, String categoryId, String cityId) {
        QuanziListFragment fragment = new QuanziListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("groupType", groupType);
        args.putString("code", code);
        args.putString("categoryId", categoryId);
        args.putString("cityId", cityId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        type = args.getInt("type");
        // type 10 asks for a user's circles (code holds the user id), 20 for a category's in a
        // city (with the city id, as for the school circles), 30 for a type's.
        request.groupId = type == 30 ? args.getString("groupType") : type == 20 ? args.getString("categoryId") : args.getString("code");
        request.cityId = args.getString("cityId");
        // Set last, so a non-null netHelper tells setCityId that onCreate has already run.
        netHelper = new QuanziNetRequest(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reloadData();
    }

    /** A new city reloads a category page that is already showing. */
    public void setCityId(String cityId) {
        request.cityId = cityId;
        if (netHelper != null) {
            reloadData();
        }
    }

    @Override
    public BaseListHolder createHolder() {
        // Only the followed-circles list (type 10) hides the join button.
        return new QuanziListHolder(activity, type == 10, this);
    }

    @Override
    public void follow(boolean isFollow, String groupId, GroupData group) {
        if (isFollow) {
            netHelper.followGroup(groupId, handler, group);
        } else {
            netHelper.unfollowGroup(groupId, handler, group);
        }
    }

    @Override
    public void onItemClick(View parent, View view, int position, long id) {
        GroupData group = getItemAt(position);
        if (group != null) {
            QuanziCommActivity.startGroupPostList(activity, group.id, group.name);
        }
    }

    @Override
    public void reloadData() {
        request.pageNumber = 1;
        request(true);
    }

    private void request(boolean first) {
        // The full loading view shows only for a first page with nothing on screen; a refresh or a
        // next page keeps the current rows.
        if (first && !hasData()) {
            showLoading();
        }
        // Any task still running is cancelled before the next request replaces it.
        if (task != null) {
            task.cancel();
        }
        if (type == 10) {
            task = netHelper.fetchMyGroupList(request, handler, null);
        } else if (type == 30) {
            task = netHelper.fetchGroupListByType(request, handler, null);
        } else {
            task = netHelper.fetchGroupList(request, handler, null);
        }
    }

    @Override
    public boolean hasNextPage() {
        int total = listData == null ? 0 : listData.total;
        // Another page exists only while total exceeds the rows already asked for. With total 45,
        // page 2 gives 41, so page 3 loads; page 3 gives 61, so loading stops.
        if (total < request.pageNumber * 20 + 1) {
            showLastPage();
            return false;
        }
        // pageNumber moves ahead before the request is made; ListHandler moves it back if that
        // page fails.
        request.pageNumber++;
        request(false);
        return true;
    }

    void bindList(GroupListData data) {
        // A later page is appended to the kept list and its total is adopted. Page 1, or a reply
        // with no items, replaces listData instead.
        if (request.pageNumber > 1 && listData != null && listData.items != null && data.items != null) {
            listData.items.addAll(data.items);
            listData.total = data.total;
        } else {
            listData = data;
        }
        // An empty or null item list goes to onNoMoreData instead of setData.
        if (listData.items == null || listData.items.isEmpty()) {
            onNoMoreData();
        } else {
            setData(listData.items);
        }
    }

    @Override
    public void onReleaseSource() {
        super.onReleaseSource();
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /** what: 407/409/420 a page, 411 followed, 412 unfollowed; arg2 998 is success. */
    private static class ListHandler extends Handler {
        private final QuanziListFragment fragment;

        ListHandler(QuanziListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            // Replies that arrive after the fragment is destroyed are dropped.
            if (fragment.isDestroy()) {
                return;
            }
            BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
            boolean isPage = msg.what == 407 || msg.what == 409 || msg.what == 420;
            if (msg.arg2 == 998) {
                if (isPage) {
                    fragment.bindList((GroupListData) holder.data);
                } else {
                    GroupData group = (GroupData) holder.tag;
                    // Sets isAdded to the same "1" or "0" that the holder checks, so the refreshed
                    // row shows the new button text.
                    group.isAdded = msg.what == 411 ? "1" : "0";
                    fragment.activity.showToast(msg.what == 411 ? R.string.fh20_wode_guanzhu_sucess
                            : R.string.fh20_wode_quxiaoguanzhu_sucess);
                    fragment.refreshItem(fragment.indexOfItem(group));
                }
            } else if (isPage) {
                // Undoes the increment from hasNextPage so the same page is asked for again; page
                // 1 stays at 1.
                if (fragment.request.pageNumber > 1) {
                    fragment.request.pageNumber--;
                }
                // On failure, holder.data is read as the error text.
                fragment.showError(holder == null ? null : (String) holder.data);
            } else {
                fragment.activity.showToast(msg.what == 411 ? R.string.fh20_wode_guanzhu_fail
                        : R.string.fh20_wode_quxiaoguanzhu_fail);
            }
            // Every message that gets past the destroy check ends the refresh state, whether it
            // succeeded or not.
            fragment.completeRefresh();
        }
    }
}
