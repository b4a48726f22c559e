/*
 * Shows one question with its answers in a paged list, plus a footer bar for sharing, collecting
 * and moving on. The question id comes from the "id" extra that launch sets. initData shows a
 * loading state and posts a request for page pageNum at 20 answers per page, and onRestart resets
 * pageNum to 1 and posts again. Listeners and network callbacks are separate classes built with
 * this activity; the package-visible fields and final methods here are what they can reach.
 * createHeaderView reads questionBean, and shareQuestion, reportQuestion and collectQuestion
 * dereference detailData, so each needs those loaded first.
 */
package com.fenvatix.newframe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvatix.baseData.model.QuestionDetailData;
import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ApiUrls3;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.adapter.AnswerLoader;
import com.fenvatix.newframe.adapter.common.ViewFinder;
import com.fenvatix.newframe.bean.question.AnswerBean;
import com.fenvatix.newframe.bean.question.QuestionBean;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.share.ShareDialog;
import com.fenvatix.newframe.util.AnswerApi;
import com.fenvatix.newframe.util.EventTracker;
import com.fenvatix.newframe.view.FooterRefactor;
import com.fenvatix.newframe.view.xlist.XListView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailActivity extends MybaseActivity {

    String questionId;
    private View contentView;

    public QuestionDetailData detailData;
    XListView listView;
    FooterRefactor footer;
    AnswerLoader answerLoader;
    public List<AnswerBean> answerList = new ArrayList<AnswerBean>();
    int pageNum = 1;
    boolean loading;
    boolean reported;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated against the content container with attachToRoot false, so layout params come
        // from that container while setMyContentView does the attaching.
        contentView = inflater.inflate(R.layout.activity_question_detail, getContentContainer(), false);
        setMyContentView(contentView);
        // Order matters: initListeners sets listeners on listView and footer, which initView looks
        // up, and initData starts the request only after the views are wired.
        initView();
        initListeners();
        initData();
    }


    protected void initView() {
        setCenterText("问题详情");
        listView = (XListView) contentView.findViewById(R.id.xlv);
        // Pull-down refresh is off; a fresh first page is instead requested from onRestart.
        listView.setPullRefreshEnable(false);
        footer = (FooterRefactor) contentView.findViewById(R.id.footer);


    }

    protected void initData() {
        // Sent unchanged in loadAnswers, so a launch without this extra posts a null id.
        questionId = getIntent().getStringExtra("id");
        showLoading();
        loadAnswers();
    }

    /**
     * Falls back to a fixed title and content with no url or image when the loaded detail carries
     * no share info.
     */
    final void shareQuestion() {
        EventTracker.onEvent(this, "QuestionShare");
        ShareInfoData sid = detailData.shareInfo;
        ShareDialog d = new ShareDialog(this);
        if (sid == null) {
            d.share("分享活动信息", "分享活动信息", null, null);
        } else {
            d.share(sid.title, sid.content, sid.clickUrl, sid.imageUrl);
        }
    }

    protected void initListeners() {
        setLeftButton(R.layout.fh41_backbutton, new QuestionDetailBackListener(this));

        listView.setXListViewListener(new QuestionDetailListViewListener(this));

        listView.setOnItemClickListener(new QuestionDetailItemClickListener(this));
        footer.setShareClickListener(new QuestionDetailShareListener(this));
        footer.setCollectClickListener(new QuestionDetailCollectListener(this));
        footer.setGotoClickListener(new QuestionDetailGotoListener(this));
    }

    QuestionBean questionBean;
    private Button recommendButton;
    boolean recommended;
    private Button lodgeButton;
    /**
     * Reports by detailData.id with the question type; the result is handled by
     * QuestionDetailReportCallback.
     */
    final void reportQuestion() {
        AnswerApi.report(AnswerApi.TYPE_QUESTION, detailData.id, new QuestionDetailReportCallback(this));
    }


    final void collectQuestion() {
        EventTracker.onEvent(this, "QuestionCollection");
        AnswerApi.collect(AnswerApi.TYPE_QUESTION, detailData.id, new QuestionDetailCollectCallback(this));
    }
    /**
     * Posts the question id, the current pageNum as a string and a fixed page size of 20. For
     * example, after onRestart pageNum is 1, so the first 20 answers are requested again.
     */
    protected void loadAnswers() {
        RequestParams params = new RequestParams();
        params.put("id", questionId);
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "20");
        params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls3.getAnswersUrl(), new QuestionDetailAnswersCallback(this));
    }

    /**
     * Paging is delegated to answerLoader, which has to be assigned before this is called.
     */
    final void loadMoreAnswers() {
        answerLoader.loadMore(new QuestionDetailLoadMoreCallback(this));
    }

    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts from the first page so the list reflects changes made while this screen was
        // hidden.
        pageNum = 1;
        loadAnswers();
    }

    /**
     * Picks the label from the local recommended flag; call it after every change to that flag.
     */
    final void updateRecommendText() {
        if (recommended) {
            recommendButton.setText("已推荐");
        } else {
            recommendButton.setText("推荐精华");
        }
    }

    final View createHeaderView() {
        // Inflated with no parent, so root layout params from the XML are not applied against any
        // container.
        View v = inflater.inflate(R.layout.header_question, null);
        ((LinearLayout) v.findViewById(R.id.ll_monster)).setVisibility(questionBean.hasMonster() ? View.VISIBLE : View.GONE);
        recommendButton = (Button) v.findViewById(R.id.bt_recommend);
        // Copies the bean's state into a local flag that recommend and cancel can toggle.
        recommended = questionBean.isRecommended();
        updateRecommendText();

        lodgeButton = (Button) v.findViewById(R.id.bt_lodge);
        // Only a reported question changes the button; otherwise the layout's default text and
        // enabled state stay.
        if (questionBean.isReported()) {
            lodgeButton.setText("已举报");
            lodgeButton.setEnabled(false);
        }

        ImageView iv_head = (ImageView) ViewFinder.find(v, R.id.iv_head);
        imageLoader.display(iv_head, questionBean.question.user.avatar, new QuestionDetailHeadImageCallback(this, iv_head));
        iv_head.setOnClickListener(new QuestionDetailHeadClickListener(this));
        v.findViewById(R.id.bt_recommend).setOnClickListener(new QuestionDetailRecommendClickListener(this));
        v.findViewById(R.id.bt_lodge).setOnClickListener(new QuestionDetailLodgeClickListener(this));
        ViewFinder.setText(v, R.id.tv_name, questionBean.question.user.nickname);
        ViewFinder.setText(v, R.id.tv_date, questionBean.question.date);
        ViewFinder.setText(v, R.id.tv_content, questionBean.question.content);
        // Wraps the topic in # on both sides, e.g. topic name "math" shows as "#math#".
        ViewFinder.setText(v, R.id.tv_topic, "#"+questionBean.question.topic.name+"#");
        // Appends a fixed suffix to the count, e.g. 5 answers shows "5" followed by the suffix.
        ViewFinder.setText(v, R.id.tv_answernum, questionBean.question.answerCount + "条回答");
        ((TextView)ViewFinder.find(v, R.id.tv_topic)).setOnClickListener(new QuestionDetailTopicClickListener(this));
        return v;
    }

    final void recommendAnswer() {
        // The progress dialog is shown before the request starts.
        dialog.show();
        questionBean.question.recommend(new QuestionDetailRecommendCallback(this));
    }

    final void cancelRecommend() {
        dialog.show();
        questionBean.question.cancelRecommend(new QuestionDetailCancelRecommendCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 911 marks the question reported locally and mirrors the header's reported
        // state. lodgeButton is only set in createHeaderView, so this needs the header to exist.
        if (resultCode == 911) {
            reported = true;
            lodgeButton.setText("已举报");
            lodgeButton.setEnabled(false);
        }

        // Forwarded for every result, not only 911, since the share SDK completes its flows
        // through onActivityResult.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
