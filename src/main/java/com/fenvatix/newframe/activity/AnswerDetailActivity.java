/*
 * Shows one answer with its paged replies and lets the user reply to it or to another user, and
 * share, collect, recommend, report and zan it. onCreate inflates the layout and then runs
 * initViews, setListeners and loadData in that order, because the listeners need the views and the
 * first request needs answerId. The separate listener and callback classes are handed this, and
 * reach back through the package-access fields, the final helper methods and the static
 * showReplyTarget bridge. Every method that reads detailData assumes a loaded response has already
 * filled it. recommendButton and reportButton only exist after createHeaderView has run.
 */
package com.fenvatix.newframe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.baseData.reply.ReplyData;
import com.fenvatix.baseData.reply.ReplyTarget;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ApiUrls3;
import com.fenvatix.newframe.adapter.AnswerAdapter;
import com.fenvatix.newframe.adapter.common.ViewFinder;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.util.AnswerApi;
import com.fenvatix.newframe.bean.answer.AnswerDetailData;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.share.ShareDialog;
import com.fenvatix.newframe.util.ToastUtil;
import com.fenvatix.newframe.ui.custom.MultiImageViews;
import com.fenvatix.newframe.view.xlist.XListView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * 回答详情页
 */
public class AnswerDetailActivity extends MybaseActivity {

    /**
     * 回答id
     */
    String answerId;

    /**
     * 回复的目标用户id
     */
    private String replyUserId;
    /**
     * Only pull-to-refresh is switched off in initViews. Its listener is an
     * AnswerReplyListListener set in setListeners.
     */
    XListView listView;

    ImageView shareButton, collectButton;
    EditText replyInput;
    TextView publishButton;

    /**
     * 请求回复的页码
     */
    int pageIndex = 1;

    /**
     * Stays null until something outside this class assigns it. createHeaderView, shareAnswer, the
     * recommend methods and the collect and zan methods all dereference it without a check.
     */
    AnswerDetailData detailData;

    /**
     * 是否点过赞
     */
    boolean zanned;

    boolean pendingFlag;

    AnswerAdapter answerAdapter;

    /**
     * Holds the replies gathered so far. pageIndex starts at 1 and names the next page that
     * requestReplies asks for.
     */
    List<ReplyData> replyList = new ArrayList<ReplyData>();

    /**
     * 推荐状态
     */
    boolean isRecommended;

    /**
     * 是否已经成功举报过
     */
    boolean reported;

    /**
     * Assigned only in createHeaderView, so updateRecommendText and the result handling in
     * onActivityResult rely on the header having been built first.
     */
    private Button recommendButton, reportButton;
    ImageView zanIcon;
    TextView zanText;

    private View contentView;

    /**
     * A static bridge that lets other classes in this package reach the private setReplyTarget.
     */
    static void showReplyTarget(AnswerDetailActivity activity, ReplyTarget target) {
        activity.setReplyTarget(target);
    }

    /**
     * 开启回答详情的入口
     */
    public static void start(Context context, String answerId) {
        // The "id" key must match the one loadData reads back into answerId.
        Intent intent = new Intent(context, AnswerDetailActivity.class);
        intent.putExtra("id", answerId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container is passed so the layout's root parameters are resolved against it.
        // attachToRoot is false because setMyContentView does the attaching.
        contentView = (View) inflater.inflate(
                R.layout.activity_answer_detail, getContentContainer(), false);
        setMyContentView(contentView);

        initViews();
        setListeners();
        loadData();
    }

    protected void initViews() {
        setCenterText("回答详情");

        listView = (XListView) contentView.findViewById(R.id.xlv);
        listView.setPullRefreshEnable(false);
        shareButton = (ImageView) contentView.findViewById(R.id.iv_share);
        collectButton = (ImageView) contentView.findViewById(R.id.iv_collect);
        replyInput = (EditText) contentView.findViewById(R.id.et_review);
        publishButton = (TextView) contentView.findViewById(R.id.tv_publish);
    }

    /* ********************** 请求网络 ********************** */

    /**
     * 回复列表
     */
    public void requestReplies() {

        RequestParams params = new RequestParams();
        params.put("id", answerId);
        // The page number is sent as text, for example "2" for the second page, and the page size
        // is fixed at 20.
        params.put("pageNum", pageIndex + "");
        params.put("pageSize", "20");
        params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls3.answerRepliesUrl(), new AnswerRepliesCallback(this));
    }

    /* ********************** 自己写的函数 *********************** */

    /**
     * 设置回复回答的目标用户
     */
    private void setReplyTarget(ReplyTarget target) {
        replyInput.setHint("回复: " + target.userName);
        // Both focus flags are set before requestFocus, because in touch mode a view that is not
        // focusable in touch mode will not take focus.
        replyInput.setFocusable(true);
        replyInput.setFocusableInTouchMode(true);
        replyInput.requestFocus();

        InputMethodManager imm = (InputMethodManager) replyInput.getContext()
                .getSystemService(INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard with no extra behaviour, on the input that has just been
        // focused.
        imm.showSoftInput(replyInput, 0);
        // Nothing in this class clears this value. Once a target is chosen, every later sendReply
        // includes reply_user_id until a new target replaces it.
        replyUserId = target.userId;
    }

    protected void loadData() {
        // answerId is read here rather than in onCreate, so requestReplies must not run before
        // loadData.
        answerId = getIntent().getStringExtra("id");
        showLoading();
        requestReplies();
    }

    /**
     * 发表回复
     */
    final void sendReply() {
        String content = replyInput.getText().toString();
        // Only null or zero-length text is rejected here. Text made only of spaces passes, because
        // it is not trimmed.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(getApplicationContext(), "输入内容为空");
            return;
        }
        // The blocking dialog is opened here and left for AnswerReplyPublishCallback to deal with.
        dialog.show();

        RequestParams params = new RequestParams();
        params.put("event_id", answerId);
        if (replyUserId != null)
            params.put("reply_user_id", replyUserId);
        params.put("event_type", "answer");
        params.put("content", content);
        params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls3.publishReplyUrl(), new AnswerReplyPublishCallback(this));
    }

    final void shareAnswer() {
    	ShareInfoData data=detailData.answer.shareInfo;
    	ShareDialog share= new ShareDialog(AnswerDetailActivity.this);
		// With no share info, a fixed title and text are shared with no link and no image.
		if (data==null) {
			share.share("分享活动信息", "分享活动信息", null,null);
		}else {
			share.share(data.title, data.content, data.clickUrl,data.imageUrl);
		}
    }

    protected void setListeners() {
        listView.setXListViewListener(new AnswerReplyListListener(this));
        publishButton.setOnClickListener(new AnswerPublishClickListener(this));
        setLeftButton(R.layout.fh41_backbutton, new AnswerBackClickListener(this));
        // 分享回答
        shareButton.setOnClickListener(new AnswerShareClickListener(
                this));
        replyInput.addTextChangedListener(new AnswerReplyTextWatcher(this));
        // 收藏回答
        collectButton.setOnClickListener(new AnswerCollectClickListener(this));
    }

    /**
     * 添加推荐信息
     */
    final void addRecommend() {
        // The id comes from the loaded detail rather than the answerId intent extra.
        AnswerApi.addRecommend(AnswerApi.ANSWER_TYPE,
                detailData.answer.id, new AnswerAddRecommendCallback(this));
    }

    /**
     * 取消推荐
     */
    final void removeRecommend() {
        AnswerApi.removeRecommend(AnswerApi.ANSWER_TYPE,
                detailData.answer.id, new AnswerRemoveRecommendCallback(this));
    }

    /**
     * 更新推荐的文字说明
     */
    final void updateRecommendText() {
        if (isRecommended) {
            recommendButton.setText("已推荐");
        } else {
            recommendButton.setText("推荐精华");
        }
    }

    final View createHeaderView() {
        // Inflated with no parent, so the root's layout parameters from the XML are not applied.
        // The view is returned for the caller to place.
        View head = (View) inflater.inflate(R.layout.header_answer, null);
        // 问题的详情
        ((TextView) head.findViewById(R.id.tv_question))
                .setText(detailData.answer.question);
        ((TextView) head.findViewById(R.id.tv_question))
                .setOnClickListener(new AnswerQuestionClickListener(this));
        // 显示我推荐的文字和举报按钮
        ((LinearLayout) head.findViewById(R.id.ll_monster))
                .setVisibility(detailData.canManage() ? View.VISIBLE : View.GONE);
        recommendButton = ((Button) head.findViewById(R.id.bt_recommend));
        // The recommend state is reseeded from the server data every time a header is built, which
        // overwrites any earlier local value.
        isRecommended = detailData.isRecommended();
        updateRecommendText();

        reportButton = ((Button) head.findViewById(R.id.bt_lodge));
        // Only the server's report flag is applied here. The local reported field is set only in
        // onActivityResult.
        if (detailData.isReported()) {
            reportButton.setText("已举报");
            reportButton.setEnabled(false);
        }

        // 填充回答详情区域
        ImageView headIcon = (ImageView) ViewFinder.findView(head, R.id.iv_head);
        headIcon.setOnClickListener(new AnswerHeadClickListener(this));

        ((TextView) ViewFinder
                .findView(head, R.id.tv_referto_question))
                .setOnClickListener(
                        new AnswerReferQuestionClickListener(this));

        imageLoader.displayImage(headIcon, detailData.answer.user.avatarUrl,
                new AnswerHeadImageLoadListener(this, headIcon));

        ViewFinder.setText(head, R.id.tv_name, detailData.answer.user.nickname);
        ViewFinder.setText(head, R.id.tv_date, detailData.answer.date);
        ViewFinder.setText(head, R.id.tv_content, detailData.answer.content);
        // The count is joined to the suffix, so 12 becomes "12赞".
        ViewFinder.setText(head, R.id.tv_zan, detailData.answer.zanCount + "赞");
        MultiImageViews iv = (MultiImageViews) ViewFinder.findView(head, R.id.i_volume);
        // images must be non-null. When it is empty, the whole image grid is hidden instead of
        // being filled.
        if (detailData.answer.images.size() > 0) {
            iv.setImages((ArrayList) detailData.answer.images, true);
        } else {
            iv.setVisibility(View.GONE);
        }
        zanText = ((TextView) ViewFinder.findView(head, R.id.tv_zan));
        zanIcon = ((ImageView) ViewFinder.findView(head, R.id.iv_zan));
        // The zan state counts as on only for the exact string "1". null or any other value leaves
        // it off, because equals is called on the literal.
        zanned = "1".equals(detailData.zanState);
        zanIcon.setImageResource(zanned ? R.drawable.iv_circle_zan
                : R.drawable.iv_circle_unzan);
        zanIcon.setOnClickListener(new AnswerZanClickListener(this));
        // These look the views up again by id. They are the same buttons held in recommendButton
        // and reportButton.
        head.findViewById(R.id.bt_recommend).setOnClickListener(new AnswerRecommendClickListener(this));
        head.findViewById(R.id.bt_lodge).setOnClickListener(new AnswerReportClickListener(this));

        return head;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 911 marks the answer as reported and disables the button. This needs
        // reportButton, so the header must already exist.
        if (resultCode == 911) {
            reported = true;
            reportButton.setText("已举报");
            reportButton.setEnabled(false);
        }
        // Every result is forwarded to the share library, whatever the request code, so that share
        // flows started from ShareDialog can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 收藏这条评论
     */
    final void collectAnswer() {
        dialog.show();
        detailData.answer
                .collect(new AnswerCollectCallback(this));
    }

    /**
     * 取消收藏
     */
    final void uncollectAnswer() {
        dialog.show();
        detailData.answer.uncollect(new AnswerUncollectCallback(this));
    }

    /**
     * 赞回答
     */
    final void zanAnswer() {
        // After a zan has been recorded, further taps return at once, with no dialog and no
        // request.
        if (zanned)
            return;
        dialog.show();
        detailData.answer.zan(new AnswerZanCallback(this));
    }
}
