/*
 * Shows the comments of one article or other event in an XListView and posts new comments and
 * friend requests as RequestParams POSTs. start packs the event id, type and author details into
 * the Intent, and onCreate reads them back. onCreate then builds the content view and the bottom
 * comment bar. initView wires the title bar and list listeners, and initData binds the adapter
 * over commentList and fetches the first page. Paging state lives in pageNum, which requestData
 * sends and refresh resets to 1. Each response goes to a callback object that is given this
 * activity.
 */
package com.fenvatix.newframe.maintab.strategy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenvatix.baseData.strategy.ArticleComment;
import com.fenvatix.baseData.strategy.ArticleCommentListData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.url.FriendUrls;
import com.fenvatix.net.url.StrategyUrls;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.maintab.strategy.adapter.ArticleCommentAdapter;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.view.xlist.XListView;
import com.fenvatix.util.input.KeyboardUtils;

import java.util.ArrayList;

public class StrategyArticleCommentListActivity extends MybaseActivity {

    /**
     * Set in onCreate to this instance and used as the Context for the adapter, dialogs and
     * keyboard helper.
     */
    StrategyArticleCommentListActivity activity;
    private View contentView;
    XListView listView;
    /**
     * Backing list handed to commentAdapter; refresh checks whether it is empty to decide between
     * the full loading view and a silent reload.
     */
    ArrayList<ArticleComment> commentList = new ArrayList<ArticleComment>();
    ArticleCommentAdapter commentAdapter;
    ArticleCommentListData articleData;
    /**
     * This default is overwritten in onCreate by the "type" extra, and a missing extra stops setup
     * there.
     */
    private String eventType = "article";
    private String eventId;

    String articleAuthorName;
    String articleAuthorId;

    /**
     * 1-based page index sent by requestData; refresh puts it back to 1 before reloading.
     */
    int pageNum = 1;

    /**
     * 评论
     */
    private View bottomView;
    private Button submitButton;
    EditText commentEdit;
    String pendingText;
    //回复评论人
    String replyUserId;

    /**
     * A requestCode of 0 starts the screen without expecting a result; any other value casts
     * context to Activity, so the caller must then pass an Activity or a ClassCastException is
     * thrown.
     */
    public static void start(Context context, String eventType, String eventID, String articleAuthorName, String articleAuthorId, int requestCode) {
        Intent intent = new Intent(context, StrategyArticleCommentListActivity.class);
        intent.putExtra("id", eventID);
        intent.putExtra("type", eventType);
        intent.putExtra("articleAuthorName",articleAuthorName);
        intent.putExtra("articleAuthorId", articleAuthorId);
        if (requestCode == 0) {
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = StrategyArticleCommentListActivity.this;
        Intent intent = getIntent();
        eventType = intent.getStringExtra("type");
        eventId = intent.getStringExtra("id");
        articleAuthorName = intent.getStringExtra("articleAuthorName");
        articleAuthorId = intent.getStringExtra("articleAuthorId");
        // Without both extras the method returns right after super.onCreate, so no layout is
        // inflated, initView and initData never run and the view fields stay null.
        if (eventId == null || eventType == null) {
            return;
        }

        contentView = inflater.inflate(R.layout.strategy_article_comment_list_layout, getContentContainer(), false);
        setMyContentView(contentView);
        showSlideView(10, R.layout.strategy_article_commentlist_bottem_view);
        bottomView = getSlideContent();
        bottomView.setVisibility(View.VISIBLE);
        initView();
        initData();
    }

    protected void initView() {
        //标题部分
        setCenterText(R.string.fh50_article_comment_list_title);
        setLeftButton(R.layout.fh41_backbutton, new CommentListBackListener(this));

        listView = (XListView) contentView.findViewById(R.id.xlv);
        listView.setXListViewListener(new CommentListRefreshListener(this));

        listView.setOnItemClickListener(new CommentItemClickListener(this));
    }

    protected void initData() {
        // The adapter is built over the commentList field before the first request is sent, so the
        // list is attached to the screen before any data is loaded.
        commentAdapter = new ArticleCommentAdapter(activity, commentList);
        listView.setAdapter(commentAdapter);

        //加載數據
        showLoading();
        requestData();
    }

    /**
     * Numbers are sent as strings; with pageNum 1 and pageSize 20 this asks for the first page of
     * up to twenty comments on eventId and eventType.
     */
    final void requestData() {
        Log.i("devlog", "requestData...");
        RequestParams params = new RequestParams();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + 20);
        params.put("event_id", eventId);
        params.put("event_type", eventType);

        // The response is handled by CommentListCallback, which is given this activity.
        params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, StrategyUrls.getCommentListUrl(), new CommentListCallback(this));
    }


    /**
     * 初始化底部评论View
     */
    final void initBottomView() {

        // 评论内容相关
        submitButton = (Button) bottomView.findViewById(R.id.submit_comment_button);
        commentEdit = (EditText) bottomView.findViewById(R.id.comment_edittext);

        commentEdit.setText("");
        // The keyboard is hidden after the field is cleared, so the bar starts empty and
        // collapsed.
        KeyboardUtils.hideSoftInput(activity);

        // 评论
        submitButton.setOnClickListener(new CommentSubmitClickListener(this));


    }


    /**
     * 发表评论
     */
    public void submitComment(final String pendingText) {
        Log.i("devlog", "submitComment...");
        RequestParams params = new RequestParams();
        params.put("event_id", eventId);
        params.put("event_type", eventType);
        // The current reply target in replyUserId is sent together with the text, so the same
        // request serves both new comments and replies.
        params.put("reply_user_id", replyUserId);
        params.put("content", pendingText);
        params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, StrategyUrls.getSubmitCommentUrl(), new CommentSubmitCallback(this));
    }

    /**
     * 好友申请
     */
    private void showAddFriendDialog(String content, final String userID) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        // The content argument is inserted into the localized friend-request message through its
        // format placeholder.
        dialogBuilder.setMessage(String.format(activity.getString(R.string.fh51_article_comment_addfriend_text), content));
        dialogBuilder.setTitle(R.string.fh50_add_friend_title);
        dialogBuilder.setPositiveButton(R.string.fh50_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                applyFriend(userID);
            }
        });

        // The cancel handler is empty; the button only closes the dialog.
        dialogBuilder.setNegativeButton(R.string.fh50_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialogBuilder.create().show();
    }

    /**
     * SEND 添加好友请求
     */
    final void applyFriend(String friendUserId) {
        Log.i("devlog", "apply...");
        RequestParams params = new RequestParams();
        params.put("friend_user_id", friendUserId);
        // The friend request is always sent with an empty remark.
        params.put("remark", "");

        params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, FriendUrls.getApplyFriendUrl(), new CommentApplyFriendCallback(this));
    }

    /**
     * 显示错误信息，点击后重新加载
     */
    final void showLoadError(final String msg) {
        // showContent runs before showError, and the error view's click handler calls refresh to
        // retry from page 1.
        showContent();
        showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        }, msg);
    }

    /**
     * 从第一页重新加载
     */
    final void refresh() {
        // The full loading view is shown only while there are no comments yet; otherwise the list
        // stays on screen during the reload.
        if (commentList == null || commentList.size() == 0) {
            showLoading();
        }

        pageNum = 1;
        requestData();
    }

    /**
     * 停止列表的刷新和加载更多
     */
    final void stopListLoading() {
        // Both refresh and load-more are stopped because the caller does not know which gesture
        // started the load.
        listView.stopRefresh();
        listView.stopLoadMore();
    }

}
