/*
 * Lets the user pick topics from a category tree. It requests all topic categories, then refresh
 * builds one section per category, each with a title row and a grid of that category's topics. For
 * each section, selectedTopics holds a trail that starts with a placeholder for the category
 * itself, and updateTitle renders that trail as the title row. The grid and title listeners
 * receive the same per-section lists and index, so they share the section's state with this
 * activity. The request code given to show travels as the "request" extra and is read back in
 * onCreate.
 */
package com.fenvatix.newframe.maintab.strategy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenvatix.baseData.strategy.ModeratorApplyItem;
import com.fenvatix.baseData.strategy.TopicCategoryData;
import com.fenvatix.common.util.DensityUtil;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ApiUrls3;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.maintab.strategy.adapter.TopicGridAdapter;
import com.fenvatix.newframe.http.RequestParams;

import java.util.ArrayList;

/**
 * Class Info:
 * 选择话题
 */
public class StrategyAddTopicActivity extends MybaseActivity {

    StrategyAddTopicActivity activity;
    /**
     * Value of the "request" extra, or -1 when the launcher passed none.
     */
    int requestCode = -1;
    private View contentView;
    TopicCategoryData topicData;

    /**
     * Per-category lists filled in parallel by refresh; position i in each list refers to category
     * i.
     */
    private ArrayList<GridView> gridViews;
    ArrayList<TopicGridAdapter> adapters;
    ArrayList<ArrayList<ModeratorApplyItem>> groupItems;
    ArrayList<LinearLayout> titleLayouts;
    /**
     * Per-category selection trail: entry 0 is the category placeholder, and later entries are the
     * chosen topics.
     */
    ArrayList<ArrayList<ModeratorApplyItem>> selectedTopics;
    ScrollView scrollView;
    private LinearLayout contentLayout;

    public static void show(Context activity, int requestCode, int selectTopicRequestCode) {
        Intent intent = new Intent(activity, StrategyAddTopicActivity.class);
        intent.putExtra("request", requestCode);
        // A selectTopicRequestCode of 0 starts the activity without expecting a result. Any other
        // value uses startActivityForResult, which requires the context to be an Activity,
        // otherwise the cast fails.
        if (selectTopicRequestCode == 0) {
            activity.startActivity(intent);
        } else {
            ((Activity)activity).startActivityForResult(intent, selectTopicRequestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = StrategyAddTopicActivity.this;
        requestCode = getIntent().getIntExtra("request", -1);
        contentView = inflater.inflate(R.layout.strategy_add_topic_layout,
                getContentContainer(), false);
        setMyContentView(contentView);
        initView();
        initData();
    }

    protected void initView(){
        setCenterText(R.string.fh56_grid_topic_title);
        setLeftButton(R.layout.fh41_backbutton, new AddTopicBackClickListener(this));
        scrollView = (ScrollView) contentView.findViewById(R.id.content_scrollView);
        contentLayout = (LinearLayout) contentView.findViewById(R.id.content_layout);
    }
    protected void initData(){
        showLoading();
        requestData();
    }

    private void requestData() {
        Log.i("", "requestData...");
        RequestParams params = new RequestParams();
        // Asks for every category at once; the callback is given this activity.
        params.put("parent_code", "all");
        params.put("check_subscribe", "");
        params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls3.getTopicCategoryUrl(), new AddTopicRequestCallback(this));
    }

    /**
     * Rebuilds all sections from topicData, which must already be set. Each category's code needs
     * an entry in topicData.topicMap, because addAll throws on a null collection.
     */
    final void refresh() {

        // The old sections are removed first, so repeated calls don't duplicate them.
        contentLayout.removeAllViews();

        if (topicData.categories != null && topicData.categories.size() > 0) {
            // The parallel lists are recreated only when categories exist; otherwise they keep
            // their earlier contents while the layout stays empty.
            groupItems = new ArrayList<ArrayList<ModeratorApplyItem>>();
            gridViews = new ArrayList<GridView>();
            adapters = new ArrayList<TopicGridAdapter>();
            titleLayouts = new ArrayList<LinearLayout>();
            selectedTopics = new ArrayList<ArrayList<ModeratorApplyItem>>();

            for (int i = 0; i < topicData.categories.size(); i++) {
                LinearLayout item = (LinearLayout) inflater.inflate(R.layout.strategy_add_topic_item_layout, null);
                LinearLayout title = (LinearLayout) item.findViewById(R.id.title_layout);
                titleLayouts.add(title);

                GridView gridView = (GridView) item.findViewById(R.id.topic_gridView);
                gridViews.add(gridView);

                ArrayList<ModeratorApplyItem> items_ = new ArrayList<ModeratorApplyItem>();
                selectedTopics.add(items_);
                // the first selected entry stands for the category itself
                ModeratorApplyItem c = new ModeratorApplyItem();
                c.code = "";
                c.name = topicData.categories.get(i).name + "" ;
                items_.add(c);
                // With only the placeholder in the trail, this draws the category name plus the
                // hint line.
                updateTitle(i);

                ArrayList<ModeratorApplyItem> items = new ArrayList<ModeratorApplyItem>();
                groupItems.add(items);
                // The grid works on its own list filled from the category's topics, not on the
                // topicMap entry itself.
                items.addAll(topicData.topicMap.get(topicData.categories.get(i).code));

                TopicGridAdapter adapter = new TopicGridAdapter(StrategyAddTopicActivity.this, groupItems.get(i));
                adapters.add(adapter);

                gridView.setAdapter(adapter);

                adapter.notifyDataSetChanged();
                // The listener receives the grid's items, the selection trail for section i, the
                // index and the adapter.
                gridView.setOnItemClickListener(new AddTopicGridItemClickListener(this, items, items_, i, adapter));
                // Each section is inserted at position i, so the sections keep category order.
                contentLayout.addView(item, i);
            }
        }

        // Runs AddTopicScrollRunnable once, 500 ms later, on a Handler bound to the current
        // thread's looper.
        new Handler().postDelayed(new AddTopicScrollRunnable(this), 500);
    }

    /**
     * Redraws one section's title row from its selection trail. A trail of one entry shows the
     * category name plus a hint line in smaller sub-title text. A longer trail becomes a
     * breadcrumb: for example, [Category, A, B] gives "Category", "  < A" and "  < B". The first
     * two are clickable and green, and the last, the current level, is plain sub-title text.
     */
    void updateTitle(int groupIndex) {
        titleLayouts.get(groupIndex).removeAllViews();
        if (selectedTopics.get(groupIndex) != null && selectedTopics.get(groupIndex).size() > 0) {
            if (selectedTopics.get(groupIndex).size() == 1) {
                TextView title = new TextView(activity);
                // dip2px converts the dp paddings into pixels for this screen.
                title.setPadding(0, DensityUtil.dip2px(activity, 10), 0, DensityUtil.dip2px(activity, 10));
                title.setTextColor(getResources().getColor(R.color.base_title_color));
                title.setTextSize(15);
                title.setText(topicData.categories.get(groupIndex).name + "");
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                titleLayouts.get(groupIndex).addView(title, lp);

                title = new TextView(activity);
                title.setPadding(DensityUtil.dip2px(activity, 8), DensityUtil.dip2px(activity, 3), DensityUtil.dip2px(activity, 8), DensityUtil.dip2px(activity, 3));
                title.setTextColor(getResources().getColor(R.color.base_sub_title_color));
                title.setTextSize(13);
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                title.setText("选择你感兴趣的话题");
                titleLayouts.get(groupIndex).addView(title, lp);
            } else {
                for (int i = 0; i < selectedTopics.get(groupIndex).size(); i++) {
                    ModeratorApplyItem v = selectedTopics.get(groupIndex).get(i);
                    TextView title = new TextView(activity);
                    title.setPadding(0, DensityUtil.dip2px(activity, 10), 0, DensityUtil.dip2px(activity, 10));
                    title.setTextColor(getResources().getColor(R.color.base_green_color));
                    title.setTextSize(15);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Each view is added at index i, so the views follow the trail order.
                    titleLayouts.get(groupIndex).addView(title, i, lp);
                    if (i < selectedTopics.get(groupIndex).size() - 1) {
                        if (i == 0) {
                            title.setText(v.name);
                        } else {
                            title.setText("  < " + v.name);
                        }
                        // Each clickable entry's listener receives its section index, its trail
                        // position and its item.
                        title.setOnClickListener(new AddTopicTitleClickListener(this, groupIndex, i, v));
                    } else {
                        title.setTextColor(getResources().getColor(R.color.base_sub_title_color));
                        title.setText("  < " + v.name);
                    }
                }
            }
        }
    }

    /**
     * Shows the base class error view with a click listener built on this activity.
     */
    private void showLoadError(String msg) {
        showContent();
        showError(new AddTopicErrorClickListener(this), msg);
    }

    /**
     * Despite its name, this shows the loading view and requests the category data again.
     */
    final void stopRefresh() {
        showLoading();
        requestData();
    }
}
