/*
 * Shows a topic page: a header with counts, a moderator area and a follow icon above a sticky tab
 * strip and a ViewPager of five list fragments for the same topic. onCreate reads topicCode from
 * the intent, builds the views and fragments, wires listeners and the pager, then requests the
 * topic details. bindTopic fills the header from topicInfo, and followTopic and unfollowTopic post
 * requests for the same topicCode. The listener and callback objects built here receive the
 * activity itself, and fields such as topicInfo, topicFocusState and focused are package-visible.
 * start is the entry point that sets the extras read on creation.
 */
package com.fenvatix.newframe.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ApiUrls3;
import com.fenvatix.newframe.activity.base.MyBaseFragmentActivity;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.util.EventTracker;
import com.fenvatix.newframe.view.PlusImageView;
import com.fenvatix.newframe.view.StickyNavLayout2;
import com.fenvatix.newframe.view.TabPageIndicator;
import com.umeng.socialize.UMShareAPI;

public class TopicActivity extends MyBaseFragmentActivity {

    private StickyNavLayout2 navLayout;
    private ViewPager viewPager;
    private TabPageIndicator tabIndicator;
    private FragmentPagerAdapter pagerAdapter;
    private Button gotoButton;
    TextView focusView, articleView, questionView, answerView;
    private LinearLayout monsterLayout;
    private TextView monsterName, monsterSign;
    ImageView monsterHead;
    String topicFocusState;
    boolean focused;
    String[] tabTitles = {"\u6587\u7ae0", "\u56de\u7b54", "\u5927\u5496", "\u95ee\u9898", "\u4ee3\u91d1\u5238"};
    /**
     * The array length follows tabTitles. Every index must be filled in initViews, and
     * in the same order as the titles.
     */
    com.fenvatix.newframe.fragment.topic.TopicListFragment[] fragments = new com.fenvatix.newframe.fragment.topic.TopicListFragment[tabTitles.length];
    /**
     * bindTopic and bindMonsterState dereference this without a null check, so it must be set
     * before either is called.
     */
    com.fenvatix.baseData.topic.TopicInfo topicInfo;
    boolean hasGuided;
    private View contentView;
    TextView titleView;
    String topicCode = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = inflater.inflate(R.layout.activity_topic, getContentContainer(), false);
        setMyContentView(contentView);
        // The activity's own title area (layout_title) replaces the base header and is handed to
        // the sticky layout in initViews.
        hideHead();
        // topicCode must be read before initViews, because every page fragment is
        // built with it.
        topicCode = getIntent().getStringExtra("topicCode");
        initViews();
        initData();
        loadTopic();
    }

    // Shows the guide overlay only the first time
    private void showGuide() {
        final ImageView iv = (ImageView) findViewById(R.id.iv_topic_guide);
        final com.fenvatix.newframe.util.PreferenceHelper pref = new com.fenvatix.newframe.util.PreferenceHelper(TopicActivity.this);
        String guided = pref.getString("has_guided", "no");

        // A missing key reads as "no", so a fresh install counts as the first visit. The flag is
        // written when the overlay is shown rather than when it is dismissed, so it appears once
        // even if never tapped.
        if (guided.equals("no")) {
            iv.setVisibility(View.VISIBLE);
            pref.putString("has_guided", "yes");
        }
        iv.setOnClickListener(new TopicGuideClickListener(this, iv));
    }

    protected void initViews() {
        showGuide();
        navLayout = (StickyNavLayout2) contentView.findViewById(R.id.navlayout);
        // The sticky layout needs the title view so it can position the tab strip below it.
        navLayout.observeTopViewLayout();
        View view = contentView.findViewById(R.id.layout_title);
        navLayout.setTitleView(view);

        viewPager = (ViewPager) contentView.findViewById(R.id.id_stickynavlayout_viewpager);
        // ViewPager treats values below 1 as 1, so neighbouring pages are still kept in memory.
        viewPager.setOffscreenPageLimit(0);
        tabIndicator = (TabPageIndicator) contentView.findViewById(R.id.indicator);
        gotoButton = (Button) contentView.findViewById(R.id.bt_goto);
        monsterLayout = (LinearLayout) contentView.findViewById(R.id.ll_monster);
        monsterName = (TextView) contentView.findViewById(R.id.tv_monster_name);
        monsterSign = (TextView) contentView.findViewById(R.id.tv_monster_sign);
        monsterHead = (ImageView) contentView.findViewById(R.id.iv_monster_head);

        articleView = (TextView) contentView.findViewById(R.id.tv_article);
        questionView = (TextView) contentView.findViewById(R.id.tv_que);
        answerView = (TextView) contentView.findViewById(R.id.tv_answer);
        focusView = (TextView) contentView.findViewById(R.id.tv_focus);
        focusView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleView = (TextView) contentView.findViewById(R.id.tv_title);

        // Each fragment gets topicCode, which is why onCreate reads the extra before this method.
        // The order matches tabTitles.
        fragments[0] = new com.fenvatix.newframe.fragment.topic.TopicArticleFragment(topicCode);
        fragments[1] = new com.fenvatix.newframe.fragment.topic.TopicAnswerFragment(topicCode);
        fragments[2] = new com.fenvatix.newframe.fragment.topic.TopicExpertFragment(topicCode);
        fragments[3] = new com.fenvatix.newframe.fragment.topic.TopicQuestionFragment(topicCode);
        fragments[4] = new com.fenvatix.newframe.fragment.topic.TopicVoucherFragment(topicCode);

        contentView.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
        // Looked up on the activity, not on contentView like the views above.
        PlusImageView ivLeft = (PlusImageView) findViewById(R.id.img_left);
        ivLeft.setBackgroundResource(R.drawable.iv_back_white);
        ivLeft.setOnClickListener(new TopicBackClickListener(this));
        rightImage = (PlusImageView) contentView.findViewById(R.id.img_right);
        rightImage.setBackgroundResource(R.drawable.iv_unfocus);
        rightImage.setOnClickListener(new TopicFollowIconClickListener(this));

    }

    PlusImageView rightImage;

    protected void initData() {
        focusView.setOnClickListener(new TopicFocusCountClickListener(this));
        monsterLayout.setOnClickListener(new TopicMonsterClickListener(this));
        // The adapter is built only after every slot in fragments has been filled.
        pagerAdapter = new TopicPagerAdapter(this, getSupportFragmentManager());

        gotoButton.setOnClickListener(new TopicGotoClickListener(this));
        contentView.findViewById(R.id.iv_share).setOnClickListener(new TopicShareClickListener(this));
        viewPager.setAdapter(pagerAdapter);

        // The page is chosen on the pager before the indicator is bound, then the indicator is
        // synced to the same index; ViewPager clamps an out-of-range index to its page count.
        int index = getIntent().getIntExtra("index", 0);
        viewPager.setCurrentItem(index);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setCurrentItem(index);
    }

    /**
     * Acts only when topicFocusState is "1". It then rebuilds the pager and tab strip so that both
     * re-read their pages.
     */
    final void refreshFollowState() {
        if ("1".equals(topicFocusState)) {
            hasGuided = true;
            pagerAdapter.notifyDataSetChanged();
            tabIndicator.notifyDataSetChanged();
        }
    }

    protected void loadTopic() {
        showLoading();
        RequestParams params = new RequestParams();
        params.put("topicCode", topicCode);
        params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls3.topicDetailUrl(), new TopicDetailCallback(this));
    }

    final void bindTopic() {
        refreshFollowState();
        // Each count is concatenated with a fixed label; the focus label ends in ">" as a tap hint
        // because focusView is clickable.
        articleView.setText(topicInfo.articleCount + "\u6587\u7ae0");
        answerView.setText(topicInfo.answerCount + "\u56de\u7b54");
        focusView.setText(topicInfo.focusCount + "\u5173\u6ce8" + ">");
        questionView.setText(topicInfo.questionCount + "\u95ee\u9898");
        titleView.setText(topicInfo.title);
        // Any focusFlag other than "1", null included, shows the unfollowed icon.
        focused = "1".equals(topicInfo.focusFlag);
        rightImage.setBackgroundResource(focused ? R.drawable.iv_focused : R.drawable.iv_unfocus);
        bindMonsterState();

    }

    final void bindMonsterState() {
        // Four moderator states are handled; any other value leaves the name, sign and avatar
        // views as they were. Only state 3 keeps the sign line visible and loads the moderator's
        // avatar.
        if (topicInfo.getModeratorState() == 4) {
            monsterName.setText("\u8fd8\u6ca1\u6709\u4eba\u7533\u8bf7\u7248\u4e3b\u8d76\u5feb\u6765\u53c2\u4e0e>");
            monsterSign.setVisibility(View.GONE);
        } else if (topicInfo.getModeratorState() == 3) {
            monsterName.setText(topicInfo.moderator.name);
            imageLoader.display(monsterHead, topicInfo.moderator.avatarUrl, new MonsterHeadLoadCallback(this));
        } else if (topicInfo.getModeratorState() == 1) {
            monsterName.setText("\u67e5\u770b\u6211\u7684\u4efb\u52a1\u8fdb\u5ea6>");
            monsterSign.setVisibility(View.GONE);
        } else if (topicInfo.getModeratorState() == 2) {
            monsterName.setText("\u5019\u9009\u7248\u4e3b\u7533\u8bf7\uff0c\u5ba1\u6838\u4e2d>");
            monsterSign.setVisibility(View.GONE);
        }
    }

    final void followTopic() {
        // Only following is tracked as an event; the progress dialog is shown before either
        // request is sent.
        EventTracker.onEvent(this, "TopicsFollow");
        dialog.show();
        RequestParams params = new RequestParams();
        params.put("topicCode", topicCode);
        params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls3.followTopicUrl(), new FollowTopicCallback(this));
    }

    final void unfollowTopic() {
        dialog.show();
        RequestParams params = new RequestParams();
        params.put("topicCode", topicCode);
        params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls3.unfollowTopicUrl(), new UnfollowTopicCallback(this));
    }

    /**
     * These extra keys must match the ones onCreate and initData read.
     */
    public static void start(Context context, String topicCode, int index) {
        Intent intent = new Intent(context, TopicActivity.class);
        intent.putExtra("topicCode", topicCode);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the social-share SDK so that share flows started from the share
        // button receive their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
