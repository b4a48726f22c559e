/*
 * Shows one article: a header with the author and topic, the body in a WebView, related articles
 * and questions, a flipping preview of comments, an optional advertisement, and a bottom bar for
 * commenting, praising, collecting and sharing. onCreate reads the "id" extra, builds the layout
 * and bottom bar, and requestArticle POSTs for the detail, handing the response to
 * ArticleDetailCallback. bindData renders articleData into the views and ends with initBottomView.
 * FullscreenChromeClient moves a video's custom view into fullscreenContainer in landscape and
 * back again. The back key, onPause, onResume and onDestroy keep the WebView and that full-screen
 * state in step.
 */
package com.fenvatix.newframe.maintab.strategy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.baseData.strategy.ArticleDetailData;
import com.fenvatix.baseData.strategyitem.CommentItem;
import com.fenvatix.baseData.strategyitem.RelatedItem;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.url.FriendUrls;
import com.fenvatix.net.url.ShareUrls;
import com.fenvatix.net.url.StrategyUrls;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.share.ShareDialog;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshScrollView;
import com.fenvatix.util.input.KeyboardUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

public class StrategyArticleDetailActivity extends MybaseActivity {

    StrategyArticleDetailActivity activity;
    private View contentView;
    /**
     * bindData checks its data argument for the related lists but reads every value from this
     * field, so this field must hold the same response before bindData runs.
     */
    ArticleDetailData articleData;
    private String articleId;
    private ViewFlipper commentFlipper;
    private PullToRefreshScrollView scrollView;

    /**
     * Sent as event_type with every comment submitted from this screen.
     */
    private String eventType = "article";
    /**
     * WEBVIEW customView显示全屏
     */
    private FrameLayout fullscreenContainer;
    private WebView webView;
    /**
     * Non-null only while a video is shown full screen; isCustomViewShown and both
     * FullscreenChromeClient callbacks use it as the state flag.
     */
    private View customView;
    /**
     * Callback received with customView; onHideCustomView calls it so the WebView knows the
     * full-screen view is gone.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    private FullscreenChromeClient fullscreenChromeClient;

    /**
     * 评论
     */
    private View bottomView;
    Button submitButton;
    /**
     * 评论内容
     */
    EditText commentEdit;
    /**
     * 收藏 分享
     */
    View collectShareLayout;
    Button collectionButton;
    private Button shareButton;

    /**
     * 回复评论人
     */
    String replyUserId;
    String replyUserName;

    /**
     * Set in bindData from the layout; the praise flow uses it to show the praised state.
     */
    Button praiseButton;
    TextView praiseNumTextView;

    //开始启动该页面
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, StrategyArticleDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = StrategyArticleDetailActivity.this;
        MobclickAgent.onEvent(activity, "ArticleDetails_2");
        Intent intent = getIntent();
        articleId = intent.getStringExtra("id");
        // A missing or empty id returns before any layout is inflated, so none of the view fields
        // are set.
        if (articleId == null || "".equals(articleId)) {
            return;
        }

        contentView = inflater.inflate(R.layout.strategy_article_detail_layout1, getContentContainer(), false);
        scrollView = (PullToRefreshScrollView) contentView.findViewById(R.id.pull_refresh_scrollview);
        setMyContentView(contentView);
        showSlideView(10, R.layout.strategy_article_detail_bottem_view);
        bottomView = getSlideContent();
        bottomView.setVisibility(View.VISIBLE);
        initView();
        initData();
    }

    protected void initView() {
        //标题部分
        setCenterText(R.string.fh56_article_detail_title);
        setLeftButton(R.layout.fh41_backbutton, new ArticleBackListener(this));

        // 下拉刷新
        scrollView.setOnRefreshListener(new ArticlePullRefreshListener(this));

        // The full-screen container is looked up in rootView rather than contentView, and it must
        // exist before any video asks to go full screen.
        fullscreenContainer = (FrameLayout) rootView.findViewById(R.id.video_fullView);
        webView = (WebView) contentView.findViewById(R.id.webview);
    }

    protected void initData() {
        showLoading();
        requestArticle();
    }

    private void requestArticle() {
        Log.i("devlog", "requestData...");
        RequestParams params = new RequestParams();
        params.put("id", articleId);

        params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, StrategyUrls.getArticleDetailUrl(), new ArticleDetailCallback(this));
    }

    /**
     * article, its author and its topic are read without null checks, so they must be present; the
     * related lists, comments and advertisement are each checked before use.
     */
    private void bindData(ArticleDetailData data) {
        //用户图像
        ImageView headImageView = (ImageView) contentView.findViewById(R.id.head_img);
        imageLoader.display(headImageView, articleData.article.author.avatar);
        headImageView.setOnClickListener(new AuthorHeadClickListener(this));

        //用户昵称
        TextView nickTextView = (TextView) contentView.findViewById(R.id.nick_textview);
        nickTextView.setText(articleData.article.author.nickname);

        //个人等级
        TextView lvTextView = (TextView) contentView.findViewById(R.id.lv_textview);
        // The author level is inserted into the localized level format string.
        String lvFormat = String.format(getString(R.string.fh51_article_level_format), articleData.article.author.level);
        lvTextView.setText(lvFormat);

        //标签
        TextView topciTextView = (TextView) contentView.findViewById(R.id.topic_tag_textview);
        topciTextView.setText(String.format(getString(R.string.fh56_list_item_topic_format), articleData.article.topic.name));
        topciTextView.setOnClickListener(new TopicTagClickListener(this));

        //WebView 设置，支持全屏播放视频
        //----------------------------------------------------------------------------
        WebSettings settings = webView.getSettings();
        //设置支持中文文字
        settings.setDefaultTextEncodingName("UTF-8");
        // 设置可以支持缩放
        settings.setBuiltInZoomControls(true);
        // 以概览模式加载页面
        settings.setLoadWithOverviewMode(true);
        //设置是否保存密码
        settings.setSavePassword(true);
        //设置表单数据是否可以保存
        settings.setSaveFormData(true);
        // 对于JS以及window.open()的支持
        settings.setJavaScriptEnabled(true);
        // DOM storage and multiple-window support are switched on alongside JavaScript for pages
        // that use them.
        settings.setDomStorageEnabled(true);

        settings.setSupportMultipleWindows(true);

        // Every link tapped in the article is loaded into this same WebView; returning true tells
        // the WebView the load has already been handled here.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                view.loadUrl(url);
                return true;
            }
        });

        fullscreenChromeClient = new FullscreenChromeClient();
        webView.setWebChromeClient(fullscreenChromeClient);
        //----------------------------------------------------------------------------

        //文章内容
        if (TextUtils.equals("1", articleData.article.isLink)) {
            webView.loadUrl(articleData.article.url);
        } else {
            webView.loadDataWithBaseURL(null, articleData.article.content, "text/html", "UTF-8", null);
        }

        //点赞的人数
        praiseNumTextView = (TextView) contentView.findViewById(R.id.praise_num_textview);
        String praiseText = String.format(getString(R.string.fh56_list_item_praise_format), articleData.article.praiseNum);
        praiseNumTextView.setText(praiseText);
        //赞
        praiseButton = (Button) contentView.findViewById(R.id.praise_button);
        // Only the value "1" shows the praised icon; every other value shows the unpraised one.
        praiseButton.setBackgroundResource("1".equals(articleData.article.isPraised) ? R.drawable.iv_circle_zan : R.drawable.iv_circle_unzan);
        praiseButton.setOnClickListener(new PraiseClickListener(this));

        //相关文章
        LinearLayout articleLayout = (LinearLayout) contentView.findViewById(R.id.article_layout);
        // The section is hidden when the list is null or empty, and old rows are removed first so
        // a refresh does not stack duplicates.
        if (data.relatedArticles != null && data.relatedArticles.size() > 0) {
            articleLayout.setVisibility(View.VISIBLE);
            LinearLayout aboutArticleLayout = (LinearLayout) contentView.findViewById(R.id.about_article_layout);
            aboutArticleLayout.removeAllViews();

            for (int i = 0; i < articleData.relatedArticles.size(); i++) {
                LinearLayout linearLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.strategy_article_detail_textview_layout, null);
                RelatedItem obj = articleData.relatedArticles.get(i);
                TextView textView = (TextView) linearLayout.findViewById(R.id.article_about_reader_textview);
                textView.getPaint().setAntiAlias(true);
                textView.setText(String.format(getString(R.string.fh56_article_detail_about_item_format), obj.title));
                // The related article id is kept as the row's tag.
                textView.setTag(obj.id);
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a new detail screen for the related article; each row captures its
                        // own obj from this iteration.
                        StrategyArticleDetailActivity.start(activity, obj.id);

                    }
                });
                // Inserting at index i keeps the rows in the server's order.
                aboutArticleLayout.addView(linearLayout, i);
            }

            //更多相关文章
            TextView moreArticleTextView = (TextView) contentView.findViewById(R.id.more_article_textview);
            moreArticleTextView.setOnClickListener(new MoreArticleClickListener(this));
        } else {
            articleLayout.setVisibility(View.GONE);
        }

        //发表问题，相关问题列表
        View askQuestionLayout = contentView.findViewById(R.id.ask_layout);
        askQuestionLayout.setOnClickListener(new AskClickListener(this));

        LinearLayout questionLayout = (LinearLayout) contentView.findViewById(R.id.question_layout);
        if (data.relatedQuestions != null && data.relatedQuestions.size() > 0) {
            questionLayout.setVisibility(View.VISIBLE);

            LinearLayout aboutQuestionLayout = (LinearLayout) contentView.findViewById(R.id.about_question_layout);
            aboutQuestionLayout.removeAllViews();

            for (int i = 0; i < articleData.relatedQuestions.size(); i++) {
                LinearLayout linearLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.strategy_article_detail_textview_layout, null);
                RelatedItem obj = articleData.relatedQuestions.get(i);
                TextView textView = (TextView) linearLayout.findViewById(R.id.article_about_reader_textview);
                textView.getPaint().setAntiAlias(true);
                textView.setText(String.format(getString(R.string.fh56_article_detail_about_item_format), obj.title));
                textView.setTag(obj.id);
                // The listener receives the row's own question item.
                linearLayout.setOnClickListener(new RelatedQuestionClickListener(this, obj));
                aboutQuestionLayout.addView(linearLayout, i);

            }

            //更多相关问题
            TextView moreQuestionTextView = (TextView) contentView.findViewById(R.id.more_question_textview);
            moreQuestionTextView.setOnClickListener(new MoreQuestionClickListener(this));
        } else {
            questionLayout.setVisibility(View.GONE);
        }

        //评论
        TextView commentNumTextView = (TextView) contentView.findViewById(R.id.comment_num_textview);
        commentNumTextView.setText(String.format(getString(R.string.fh56_article_detail_comment_num_format),articleData.article.commentNum));
        //评论array
        commentFlipper = (ViewFlipper) contentView.findViewById(R.id.view_flipper);
        // The flipper is cleared before the empty check, so a refresh that returns no comments
        // leaves no stale items.
        commentFlipper.removeAllViews();
        if (articleData.comments != null && articleData.comments.size() > 0) {
            commentFlipper.setVisibility(View.VISIBLE);

            for (int i = 0; i < articleData.comments.size(); i++) {
                LinearLayout linearLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.strategy_article_detail_flipper_item_layout, null);
                CommentItem obj = articleData.comments.get(i);
                //用户图像
                ImageView commImage = (ImageView) linearLayout.findViewById(R.id.comment_head_img);
                imageLoader.display(commImage, obj.user.headUrl);
                commImage.setOnClickListener(new CommentHeadClickListener(this, obj));
                /**
                 * 评论的用户名
                 */
                TextView replyTextView = (TextView) linearLayout.findViewById(R.id.comment_user_name);
                // When isReply is "1" the label reads "A 回复 B" with both names in blue; names are
                // HTML-escaped so markup in a nickname shows as text, and String.valueOf turns a
                // null name into "null".
                if ("1".equals(obj.isReply)) {
                    //是否是回复别人的
                    replyTextView.setText(Html.fromHtml("<font color='#3b9cfc'>"+TextUtils.htmlEncode(String.valueOf(obj.user.nickname))+"</font>"+" 回复 "+"<font color='#3b9cfc'>"+TextUtils.htmlEncode(String.valueOf(obj.replyUserName))+"</font>"));
                } else {
                    //直接评论
                    replyTextView.setText(Html.fromHtml("<font color='#3b9cfc'>" + TextUtils.htmlEncode(String.valueOf(obj.user.nickname)) + "</font>"));
                }
                TextView timeTextView = (TextView) linearLayout.findViewById(R.id.comment_creat_time_textview);
                timeTextView.setText(obj.createTime);
                TextView contentTextView = (TextView) linearLayout.findViewById(R.id.comm_content_textview);
                contentTextView.setText(obj.content);
                commentFlipper.addView(linearLayout);
            }

            // A single comment stays still; two or more cycle with the push-up animations until
            // onDestroy stops the flipper.
            if (articleData.comments.size() > 1) {
                //多于一条的时候设置动画
                commentFlipper.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_up_in));
                commentFlipper.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_up_out));
                commentFlipper.startFlipping();
            }

            //评论列表
            contentView.findViewById(R.id.comment_layout).setOnClickListener(new CommentLayoutClickListener(this));
            ((TextView) contentView.findViewById(R.id.more_comment_textview)).setText("点击查看更多评论");

            //评论列表按钮
            contentView.findViewById(R.id.more_comment_textview).setOnClickListener(new MoreCommentClickListener(this));
        } else {
            commentFlipper.setVisibility(View.GONE);
            ((TextView) contentView.findViewById(R.id.more_comment_textview)).setText("暂无评论");
        }

        //广告
        RelativeLayout adLayout = (RelativeLayout) contentView.findViewById(R.id.advertisement_layout);
        // The ad block is shown whenever an advertisement object exists, but its image is
        // requested only for a non-empty URL, with AdImageLoadListener given the image view.
        if (articleData.advertisement != null) {
            adLayout.setVisibility(View.VISIBLE);
            ImageView adImageView = (ImageView) contentView.findViewById(R.id.advertisement_imageview);
            if (!TextUtils.isEmpty(articleData.advertisement.imageUrl)) {
                imageLoader.display(adImageView, articleData.advertisement.imageUrl, new AdImageLoadListener(this, adImageView));
            }
            adLayout.setOnClickListener(new AdClickListener(this));
        } else {
            adLayout.setVisibility(View.GONE);
        }



        // The bottom bar is wired last because the collection icon reads
        // articleData.article.isCollected.
        initBottomView();
    }

    /**
     * 初始化底部评论View
     */
    private void initBottomView() {
        // 评论内容相关
        submitButton = (Button) bottomView.findViewById(R.id.submit_comment_button);
        // Both views come from bottomView, which onCreate obtains from the slide content.
        commentEdit = (EditText) bottomView.findViewById(R.id.comment_edittext);

        //收藏 分享
        collectShareLayout = bottomView.findViewById(R.id.collect_share_layout);
        collectionButton = (Button) bottomView.findViewById(R.id.collection_button);
        // Only the value "1" shows the collected icon.
        collectionButton.setBackgroundResource("1".equals(articleData.article.isCollected) ? R.drawable.iv_collected : R.drawable.iv_uncollect);
        collectionButton.setOnClickListener(new CollectionClickListener(this));

        shareButton = (Button) bottomView.findViewById(R.id.share_button);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        // The field is cleared before the watcher is attached, so this reset does not run
        // afterTextChanged and the first visibility of the buttons comes from the layout.
        commentEdit.setText("");
        KeyboardUtils.hideSoftInput(activity);

        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text, even a single space, swaps the collect and share buttons for the
                // submit button; clearing the field swaps them back.
                if (s.toString().length() > 0) {
                    collectShareLayout.setVisibility(View.GONE);
                    submitButton.setVisibility(View.VISIBLE);
                } else {
                    collectShareLayout.setVisibility(View.VISIBLE);
                    submitButton.setVisibility(View.GONE);
                }
            }
        });

        // 评论
        submitButton.setOnClickListener(new ArticleSubmitClickListener(this));


    }

    /**
     * 发表评论
     */
    public void submitComment(final String pendingText) {
        Log.i("devlog", "submitComment...");
        RequestParams params = new RequestParams();
        // The article id doubles as the comment event id.
        params.put("event_id", articleId);
        params.put("event_type", eventType);
        params.put("reply_user_id", replyUserId);
        params.put("content", pendingText);
        params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, StrategyUrls.getSubmitCommentUrl(), new ArticleSubmitCallback(this));
    }

    /**
     * 好友申请
     */
    private void showAddFriendDialog(String content, final String userID) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        // The content argument is inserted into the localized friend-request message.
        dialogBuilder.setMessage(String.format(activity.getString(R.string.fh51_article_comment_addfriend_text), content));
        dialogBuilder.setTitle(R.string.fh50_add_friend_title);
        dialogBuilder.setPositiveButton(R.string.fh50_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                applyFriend(userID);
            }
        });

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
        params.put("remark", "");

        // The response is handled by ArticleApplyFriendCallback, which is given this activity.
        params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, FriendUrls.getApplyFriendUrl(), new ArticleApplyFriendCallback(this));
    }

    /**
     * 文章点赞
     */
    public void praise() {
        Log.i("devlog", "praise...");
        RequestParams params = new RequestParams();
        params.put("event_id", articleId);
        // The type is the literal "article" here, while submitComment sends the eventType field
        // instead.
        params.put("event_type", "article");

        params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, StrategyUrls.getPraiseUrl(), new PraiseCallback(this));
    }

    /**
     * 收藏文章
     */
    public void collect() {
        Log.i("devlog", "collection...");
        RequestParams params = new RequestParams();
        params.put("event_id", articleId);
        // Collection requests use the key "type", not "event_type" as comments and praise do.
        params.put("type", "article");

        params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, StrategyUrls.getCollectUrl(), new CollectCallback(this));
    }

    /**
     * 取消收藏文章
     */
    public void cancelCollection() {
        Log.i("devlog", "cancleCollection...");
        RequestParams params = new RequestParams();
        params.put("event_id", articleId);
        params.put("type", "article");
        params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, StrategyUrls.getCancelCollectUrl(), new CancelCollectionCallback(this));
    }

    /**
     * 分享文章
     */
    final void share() {
        // The share is recorded with type "news" before the dialog opens, so it is logged even if
        // the user then cancels.
        recordShare();

        ShareInfoData shareInfoData = articleData.article.shareInfo;

        // 分享弹窗
        ShareDialog shareDialog = new ShareDialog(activity);
        // With no shareInfo the dialog gets a fixed placeholder title and text, and null for the
        // image and link.
        if(shareInfoData == null)
        {
            shareDialog.show("分享活动信息", "分享活动信息", null, null);
        }
        else
        {
            shareDialog.show(shareInfoData.title, shareInfoData.content,shareInfoData.imageUrl, shareInfoData.url);
        }

    }

    /**
     * 分享记录
     */
    private void recordShare() {
        Log.i("devlog", "shareEvent...");
        RequestParams params = new RequestParams();
        params.put("event_id", articleId);
        params.put("type", "news");

        params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ShareUrls.getShareEventUrl(), new ShareRecordCallback(this));

    }


    /**
     * 显示错误信息，点击后重新加载
     */
    final void showLoadError(final String msg) {
        showContent();
        showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        }, msg);
    }

    /**
     * 重新加载文章
     */
    final void refresh() {
        // The full loading view is used only on the first load; on pull-to-refresh the current
        // article stays visible.
        if (articleData == null) {
            showLoading();
        }
        requestArticle();
    }

    /**
     * 结束下拉刷新
     */
    final void stopScrollRefresh() {
        // Ends the pull-to-refresh indicator started by the scroll view's refresh listener.
        scrollView.onRefreshComplete();
    }


    /**
     * 分享回调
     **/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI so the share library receives the outcome of
        // activities it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Switches to landscape when the WebView asks to show a video full screen and back to portrait
     * when it is hidden, keeping the shown view in customView.
     */
    public class FullscreenChromeClient extends WebChromeClient {

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // Orientation and WebView visibility change before the duplicate check; if a custom
            // view is already showing, the new one is refused at once and the existing one stays.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            webView.setVisibility(WebView.INVISIBLE);
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            fullscreenContainer.addView(view);
            customView = view;
            customViewCallback = callback;
            fullscreenContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideCustomView() {
            // Returns at once when nothing is shown, so repeated calls from hideCustomView or the
            // back key do nothing.
            if (customView == null) {
                return;
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            customView.setVisibility(View.GONE);
            fullscreenContainer.removeView(customView);
            customView = null;
            fullscreenContainer.setVisibility(View.GONE);
            // The WebView is told the view is hidden only after the container has been emptied and
            // hidden.
            customViewCallback.onCustomViewHidden();

            webView.setVisibility(View.VISIBLE);
        }

    }

    public boolean isCustomViewShown() {
        return customView != null;
    }

    /**
     * Portrait is requested again even when no custom view was showing, because onHideCustomView
     * returns early in that case.
     */
    public void hideCustomView() {
        fullscreenChromeClient.onHideCustomView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(activity, "ArticleDetails");
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }

        // On return the screen is forced to portrait unless a full-screen video has requested
        // landscape.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            // pauseTimers pauses JavaScript timers for every WebView in the process, which is why
            // onResume calls resumeTimers again.
            webView.onPause();
            webView.pauseTimers();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is hidden and the flipper stopped before the WebView is torn down.
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        //评论
        if (commentFlipper != null) {
            commentFlipper.stopFlipping();
        }

        if (webView != null) {
            fullscreenContainer.removeAllViews();
            // Loading a blank page and clearing both clients before destroy stops page scripts and
            // callbacks from reaching this activity once it is gone.
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }


        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes a full-screen video and consumes the key; otherwise it blanks the
        // WebView and finishes. Other keys return false without calling super.onKeyDown.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (isCustomViewShown()) {
                hideCustomView();
                return true;
            } else {
                if (webView != null) {
                    webView.loadUrl("about:blank");
                }
                finish();
            }
        }
        return false;
    }


}
