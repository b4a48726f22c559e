/*
 * Shows the topics the user follows, each heading followed by its groups of sub-topics, with
 * pull-to-refresh and a retry on error. onCreate inflates the layout, wires the title bar and the
 * refresh listener, then shows the loading view and posts one POST request. The request callback
 * and the refresh, retry, back and item-click listeners are separate objects handed this activity.
 * They use the package-visible topicData field and the final package-private methods showTopics,
 * retryRequest and finishRefresh. showTopics dereferences topicData, so it may only run after that
 * field has been set.
 */
package com.fenvatix.newframe.fragment.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.client.HttpRequest;
import com.fenvatix.baseData.topic.TopicItem;
import com.fenvatix.common.util.DensityUtil;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ApiUrls3;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.bean.topic.TopicData;
import com.fenvatix.newframe.bean.topic.TopicGroup;
import com.fenvatix.newframe.fragment.topic.adapter.TopicGridAdapter;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.maintab.strategy.view.MyGridView;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;

public class MyAttentionTopicActivity extends MybaseActivity {
    MyAttentionTopicActivity activity;
    private View contentView;
    private PullToRefreshScrollView refreshScrollView;
    private LinearLayout contentLayout;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyAttentionTopicActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The layout is inflated against the base container for its layout params but not
        // attached; setMyContentView places it. The refresh view is looked up here so initView can
        // wire its listener.
        contentView = inflater.inflate(R.layout.my_attention_topic_layout, getContentContainer(), false);
        refreshScrollView = (PullToRefreshScrollView) contentView.findViewById(R.id.pull_refresh_scrollview);
        setMyContentView(contentView);
        // initView must run before initData because it sets up the views that loading and the
        // later showTopics call depend on.
        initView();
        initData();
    }

    protected void initView() {
        setCenterText(R.string.fh56_my_attention_topic_title);
        setLeftButton(R.layout.fh41_backbutton, new AttentionTopicBackClickListener(this));
        contentLayout = (LinearLayout) contentView.findViewById(R.id.content_layout);
        refreshScrollView.setOnRefreshListener(new AttentionTopicRefreshListener(this));
    }

    protected void initData() {
        showLoading();
        requestData();
    }

    TopicData topicData;

    private void requestData() {
        Log.i("zhl", "requestData...");
        RequestParams params = new RequestParams();
        params.send(HttpRequest.HttpMethod.POST, ApiUrls3.getAttentionTopicUrl(), new AttentionTopicRequestCallback(this));
    }

    final void showTopics() {
        // Cleared first so each call rebuilds the screen from topicData instead of appending a
        // second copy of every heading and group.
        contentLayout.removeAllViews();
        if (topicData.topicItems != null && topicData.topicItems.size() > 0) {
            topicData.topicGroupMap.entrySet().iterator();
            // Each top-level item becomes a 16sp heading with DensityUtil.dpToPx(activity, 10)
            // padding on all four sides. It is followed by the groups stored under that item's id
            // in topicGroupMap; an id with no entry or an empty list yields a heading alone.
            for (int i = 0; i < topicData.topicItems.size(); i++) {
                TopicItem item = topicData.topicItems.get(i);
                TextView textView = new TextView(activity);
                textView.setText(item.name);
                textView.setTextSize(16);
                textView.setPadding(DensityUtil.dpToPx(activity, 10), DensityUtil.dpToPx(activity, 10),
                        DensityUtil.dpToPx(activity, 10), DensityUtil.dpToPx(activity, 10));
                contentLayout.addView(textView);
                ArrayList<TopicGroup> topicGroups = topicData.topicGroupMap.get(item.id);
                if (topicGroups != null && topicGroups.size() > 0) {
                    for (int j = 0; j < topicGroups.size(); j++) {
                        final TopicGroup group = topicGroups.get(j);
                        // Each group row shows its first topic's name and a grid of its
                        // sub-topics. The click listener is given this group, so a tap is resolved
                        // against the group the grid belongs to.
                        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.my_attention_topic_item_layout, null);
                        TextView nameTextView = (TextView) layout.findViewById(R.id.first_topic_name_textview);
                        nameTextView.setText(group.firstTopic.name);
                        MyGridView gridView = (MyGridView) layout.findViewById(R.id.topic_gridView);
                        gridView.setOnItemClickListener(new AttentionTopicItemClickListener(this, group));
                        TopicGridAdapter adapter = new TopicGridAdapter(activity, group.subTopics);
                        gridView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        contentLayout.addView(layout);
                    }
                }
            }
        }
    }

    private void showLoadError(String message) {
        showContent();
        showError(new AttentionTopicRetryListener(this), message);
    }

    final void retryRequest() {
        // The full loading view is shown only while nothing has loaded yet; once topicData exists,
        // a retry keeps the old topics on screen while the new request runs.
        if (topicData == null) {
            showLoading();
        }
        requestData();
    }

    /**
     * Ends the pull-to-refresh indicator that a pull gesture started.
     */
    final void finishRefresh() {
        refreshScrollView.onRefreshComplete();
    }
}
