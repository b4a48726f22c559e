/*
 * Drives a paged list whose content is picked by postType from the fragment arguments. reloadData
 * builds a request once and resets it to page 1, and requestData sends it to the
 * PersonCenterNetResponseHelp call for that type. PostListHandler routes replies into updateItem,
 * which replaces or extends postData, and hasNextPage fetches the pages that follow. deletePost
 * and cancelCollection show a confirm dialog, and its confirm button runs a task that removes the
 * item over the network.
 */
package com.fenvatix.wode.posts;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.baseData.person.CollectionData;
import com.fenvatix.baseData.person.MyCollectionList;
import com.fenvatix.baseData.quanziNetHelp.MyPostsList;
import com.fenvatix.baseData.quanziNetHelp.PostData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.PersonCenterNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.QuanziNetRequest;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.quanzi.groupInfo.QuanziCommActivity;
import com.fenvatix.util.dialog.CustomDialog;
import com.fenvatix.common.util.DensityUtil;
import com.fenvatix.deeplink.LinkRouter;
import com.drasaVel.appinfo.RequestSigner;

/**
 * One list screen for several kinds of content, chosen by postType: 10, 20, 40 and 50 use
 * PostsHolder, 30 uses CollectionHolder. request.pageNumber counts pages from 1.
 */
public class PostListFragment extends BaseListFragment2 {
    /**
     * The package-private fields here are read directly by the handler, the tasks and the holders
     * in this package.
     */
    MyFragmentActivity hostActivity;
    private int postType;// 方框的类型
    private String userId;
    BaseNetResponseHelp.BaseParams request; //网络请求数据封装类
    BaseListData postData;//列表的数据类
    PersonCenterNetResponseHelp netHelper;//网络请求(个人中心)
    QuanziNetRequest postDeleter;//帖子删除网络请求类
    private CustomDialog dialog;//自定义对话框，不是官方提供的

    public final String tag14 = "com.fenvatix.wode.posts.PostListFragment";

    /**
     * userid is stored under the querryUserID key, and onCreate reads it back with the same
     * spelling.
     */
    public static PostListFragment newInstance(int _postType, String userid) {
        PostListFragment fragment = new PostListFragment();
        Bundle args = new Bundle();
        args.putInt("postType", _postType);
        args.putString("querryUserID", userid);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = (MyFragmentActivity) getActivity();
        Bundle argument = getArguments();
        // Without arguments the fragment finishes and postType stays 0, which matches no case in
        // reloadData, requestData or createHolder.
        if (argument == null)
            finish();
        else {
            postType = argument.getInt("postType");
            userId = argument.getString("querryUserID");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Collections (type 30) drop the divider and get 5dp of bottom padding, converted to
        // pixels.
        if (postType == 30) {
            removeDivider();
            getListView().setPadding(0, 0, 0, DensityUtil.dipToPx(5f, hostActivity));
        }
        setBackground(R.color.fh20_loginback_color);
        reloadData();
    }

    //加载获取的数据
    void updateItem(BaseListData _result) {
        // A null reply, or null items with no description, means paging has ended. Null items with
        // a description show that text as an error. Page 1, or having no postData yet, replaces
        // the list and clears footers, and later pages append their items.
        clearContainer();
        if (_result == null) {//返回的数据类为空，表示已经拉取结束
            onNoMoreData();
        } else {
            if (_result.items == null) {//items为空，表示已经拉取结束或者加载失败
                String noResultDesc = _result.noResultsDesc;
                if (TextUtils.isEmpty(noResultDesc)) {
                    onNoMoreData();// 已经拉取结束
                } else {
                    showError(noResultDesc);
                }
            } else {
                if (postData == null || request.pageNumber == 1) {
                    postData = null;
                    postData = _result;
                    removeFooters();
                } else {
                    postData.items.addAll(_result.items);
                }
                setData(postData.items);
            }
        }
    }

    /** 设置点击事件  */
    @Override
    public void onItemClick(View _parent, View _view, int _position, long _id) {
        // The runtime type of postData decides the action: post lists open the reply list with the
        // post and group ids, and collection lists open the item's action link.
        if( postData instanceof MyPostsList ) {
            PostData item = ((MyPostsList)postData).items.get( _position );
            if (postType == 40 || postType == 50)
                QuanziCommActivity.startGroupReplyList(hostActivity, item.id, "", 1000, item.groupId );
            else {
                QuanziCommActivity.startGroupReplyList(hostActivity, item.id, "", 1000, item.groupId );
            }
        } else if( postData instanceof MyCollectionList ) {
            CollectionData item = ((MyCollectionList)postData).items.get( _position );
            LinkRouter.openHrefLink( hostActivity, item.action );
        }
    }

    @Override
    public void reloadData() {
        // request is built only once per fragment; its class must match the cast that requestData
        // makes for the same postType.
        if (request == null) {
            // postType 10 sends userId as orderId and 30 sends it as tagId; 20, 40 and 50 send no
            // user id.
            switch (postType) {
                case 10:
                    PersonCenterNetResponseHelp.OrderRequest orderrequest = new PersonCenterNetResponseHelp.OrderRequest();
                    orderrequest.orderId = userId;
                    request = orderrequest;
                    break;
                case 20:
                case 40:
                case 50:
                    request = new BaseNetResponseHelp.BaseParams();
                    break;
                case 30://我的收藏
                    PersonCenterNetResponseHelp.TagRequest tagRequest = new PersonCenterNetResponseHelp.TagRequest();
                    tagRequest.tagId = userId;
                    request = tagRequest;
                    break;
                default:
                    break;
            }

        }
        request.pageNumber = 1;// 新加载
        requestData();
    }

    //获取数据
    private NetTask netTask;

    private void requestData() {
        // The loading view is shown only before any data has arrived.
        if (postData == null)
            showLoading();
        // netHelper is created here on first use, so CollectionCancelTask can rely on it once a
        // list has been requested.
        if (netHelper == null)
            netHelper = new PersonCenterNetResponseHelp(hostActivity);
        switch (postType) {
            case 10:
                netTask = netHelper.getMyPosts((PersonCenterNetResponseHelp.OrderRequest) request, handler, null);
                break;
            case 20:
                netTask = netHelper.getMyPostsReply(request, handler, null);
                break;
            case 30://我的收藏
                netTask = netHelper.getMyCollection((PersonCenterNetResponseHelp.TagRequest) request, handler, null);
                break;
            case 40:
                netTask = netHelper.getReleaseList(request,handler,null);
                break;
            case 50:
                netTask = netHelper.getMyReplyActivity(request, handler, null);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean hasNextPage() {
        boolean handled = false;
        if (request != null) {
            int number = postData != null ? postData.total : 0;
            // For example, a total of 30 on page 1 gives 30 < 21, which is false, so page 2 is
            // requested; on page 2, 30 < 41 is true and showLastPage runs.
            if (number < request.pageNumber * 20 + 1) {
                showLastPage();
            } else {
                request.pageNumber++;// 下一页
                requestData();
                handled = true;// 需要刷新
            }
        }
        return handled;
    }

    //删除帖子
    public void deletePost( PostData _item ) {
        // postDeleter is created before the dialog opens, so PostDeleteTask can use it after
        // confirmation.
        if (postDeleter == null)
            postDeleter = new QuanziNetRequest(hostActivity);
        showConfirmDialog( new PostDeleteTask( this, _item ) );
    }

    //取消收藏
    public void cancelCollection( CollectionData _item ) {
        showConfirmDialog( new CollectionCancelTask( this, _item ) );
    }

    //显示确认对话框
    private void showConfirmDialog( Runnable _runnable ) {
        // One CustomDialog is created on first use and then reused. Each call sets the message and
        // two buttons: confirm runs the given task and cancel runs nothing.
        if (dialog == null)
            dialog = new CustomDialog(hostActivity);
        dialog.setMessage(null, hostActivity.getResources().getString(R.string.fh20_quanzi_delete_post_awoke), 2, true);//内容
        dialog.addButton(hostActivity.getResources().getString(R.string.sound_choose_confirmm), _runnable, 1);//按键
        dialog.addButton(hostActivity.getResources().getString(R.string.fh20_wheel_cancel), null, 2);//按键
        dialog.show();
    }
    //响应处理类
    Handler handler = new PostListHandler( this );

    @Override
    public BaseListHolder createHolder() {
        BaseListHolder holder = null;
        switch (postType) {
            case 10:
            case 20:
            case 50:
            case 40: {
                // A type-10 list counts as the user's own when no userId was passed or when it
                // equals the logged-in id. Own type-10 lists and all type-40 lists get delete
                // buttons.
                boolean mine = postType == 10 &&( TextUtils.isEmpty(userId) || TextUtils.equals(userId, RequestSigner.getLoginInfo().getUserId()) );
                //可删除
                holder = new PostsHolder( this, (mine || postType == 40) );
                break;
            }
            case 30://我的收藏
                holder = new CollectionHolder( this );
                break;
            default:
                break;
        }
        return holder;
    }
}
