/*
 * Shows one month's ranking of collected articles as a paged XListView, with a horizontal row of
 * month tabs above it. onCreate inflates the layout and initView wires the title bar and list
 * listeners. initData then binds the adapter to the shared items list and sends the first POST
 * through requestData. The fields month, pageNum, items and rankData carry paging state between
 * calls: selectCategory and refresh both reset pageNum to 1 and clear items before requesting
 * again. showCategories builds the tab labels and their underline views in matching order, and
 * selectCategory relies on that order.
 */
package com.fenvatix.newframe.maintab.strategy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.fenvatix.baseData.strategy.CollectArticleItem;
import com.fenvatix.baseData.strategy.CollectArticleRankData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ApiUrls3;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.maintab.strategy.adapter.CollectArticleAdapter;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.view.xlist.XListView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Class Info:
 * 我的收藏--月榜
 */
public class CollectArticleMonthRankActivity extends MybaseActivity {

    CollectArticleMonthRankActivity activity;
    private View contentView;
    CollectArticleRankData rankData;
    private View loadErrorLayout;

    XListView listView;
    CollectArticleAdapter adapter;
    /**
     * One-based page index sent as pageNum; it is reset to 1 whenever the list is reloaded from
     * the top.
     */
    int pageNum = 1;
    /**
     * Shared with the adapter built in initData, so clearing or filling this list changes what the
     * list shows.
     */
    ArrayList<CollectArticleItem> items = new ArrayList<CollectArticleItem>();
    /**
     * Zero means no month has been chosen yet; requestData replaces it with the current calendar
     * month on first use.
     */
    int month = 0;
    private HorizontalScrollView categoryScroll;
    private ViewGroup categoryGroup;
    private ViewGroup categoryAnimationGroup;
    private ArrayList<TextView> categoryViews;
    private ArrayList<View> underlineViews;
    /**
     * Index of the highlighted tab. It starts at 0, so selecting tab 0 before any other tab
     * changes only the colours and the underline, not the query.
     */
    private int selectedIndex;
    ArrayList<String> categoryIds;
    private ArrayList<String> categoryNames;

    public static void show(Context activity) {
        Intent intent = new Intent(activity, CollectArticleMonthRankActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = CollectArticleMonthRankActivity.this;
        contentView = inflater.inflate(R.layout.collect_article_month_rank_layout,
                getContentContainer(), false);
        setMyContentView(contentView);

        initView();
        initData();
    }

    protected void initView(){
        setCenterText(R.string.collect_article_month_rank_title);
        setLeftButton(R.layout.fh41_backbutton, new MonthRankBackClickListener(this));
        setRightTextButton(R.string.all_rank, new MonthRankAllRankClickListener(this));

        listView = (XListView) contentView.findViewById(R.id.xlv);
        listView.setXListViewListener(new MonthRankListListener(this));
        listView.setOnItemClickListener(new MonthRankItemClickListener(this));
        categoryScroll = ((HorizontalScrollView) contentView
                .findViewById(R.id.category_names_scrollview));
        categoryScroll.setVisibility(View.GONE);
        categoryGroup = (ViewGroup) categoryScroll.findViewById(R.id.category_items_group);
        categoryAnimationGroup = (ViewGroup) contentView.findViewById(R.id.category_items_animation_group);
        loadErrorLayout = contentView.findViewById(R.id.load_error_layout);
        loadErrorLayout.setVisibility(View.GONE);
    }
    protected void initData(){
        adapter = new CollectArticleAdapter(activity, items);
        listView.setAdapter(adapter);
        showLoading();
        requestData();
    }

    final void requestData() {
        Log.i("", "requestData...");
        // The blocking dialog is used only once a first response exists; the very first load
        // relies on the full-screen loading view from initData or refresh.
        if (rankData != null) {
            dialog.show();
        }
        RequestParams params = new RequestParams();
        // Header data is requested ("1") only while rankData is still null, and "0" is sent
        // afterwards.
        params.put("isShowHeader", rankData == null ? "1" : "0");
        if (month == 0) {
            month = currentMonth();
        }
        params.put("queryMonth", month + "");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "20");
        // The page size is fixed at 20; the callback is given this activity so it can update its
        // state.
        params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls3.getCollectArticleRankUrl(), new MonthRankRequestCallback(this));
    }

    void showCategories(ArrayList<String> categories) {
        int size = categories.size();
        // An empty list leaves the tab row hidden, as initView set it.
        if (size < 1) {
            return;
        }
        categoryScroll.setVisibility(View.VISIBLE);
        // The lists and view groups are reused and emptied, so calling this again replaces the
        // tabs instead of appending to them.
        if (categoryViews == null) {
            categoryViews = new ArrayList<TextView>();
        } else {
            categoryViews.clear();
        }
        if (underlineViews == null) {
            underlineViews = new ArrayList<View>();
        } else {
            underlineViews.clear();
        }
        if (categoryGroup != null) {
            categoryGroup.removeAllViews();
        }
        if (categoryAnimationGroup != null) {
            categoryAnimationGroup.removeAllViews();
        }
        if (categoryNames == null) {
            categoryNames = new ArrayList<String>();
        } else {
            categoryNames.clear();
        }

        View.OnClickListener clickListener = new MonthRankCategoryClickListener(this);
        for (int i = 0; i < size; i++) {
            ViewGroup.LayoutParams lp1 = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            String content = categories.get(i);
            TextView item = (TextView) activity.getLayoutInflater().inflate(
                    R.layout.strategy_home_horizontal_category_item, categoryGroup, false);
            item.setText(getMonthName(content));
            item.setLayoutParams(lp1);
            categoryViews.add(item);
            // The tab's position is stored as its tag, for the click listener to read back.
            item.setTag(i);
            item.setOnClickListener(clickListener);
            categoryGroup.addView(item);

            // Measures the label unconstrained so the underline built below gets exactly the
            // label's width; for example, a label measuring 120 px gives a 120 px underline.
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            lp1 = new ViewGroup.LayoutParams(item.getMeasuredWidth(),
                    ViewGroup.LayoutParams.MATCH_PARENT);

            item = (TextView) activity.getLayoutInflater().inflate(
                    R.layout.strategy_home_horizontal_category_item, categoryGroup, false);
            // Underline i is a second copy of the same item layout, kept invisible in the
            // animation group. Its index matches the label's index in categoryViews, so
            // selectCategory can pair them by position.
            item.setBackgroundResource(R.drawable.iv_tab_selected);
            underlineViews.add(item);
            item.setVisibility(View.INVISIBLE);
            item.setLayoutParams(lp1);
            categoryAnimationGroup.addView(item);
        }
    }

    /**
     * Highlights tab index. When it differs from the current selection, the method slides that
     * tab's underline in, scrolls the tab into view and reloads page 1 for the month id stored in
     * categoryIds at that index. categoryIds must hold an integer string for every tab index.
     */
    private void selectCategory(int index) {
        int size = this.categoryViews.size();
        for (int i = 0; i < size; ++i) {
            TextView textView = (TextView) this.categoryViews.get(i);
            View underline = (View) this.underlineViews.get(i);
            if (i == index) {
                underline.setVisibility(View.VISIBLE);
                textView.setTextColor(Color.parseColor(""));
            } else {
                underline.setVisibility(View.INVISIBLE);
                textView.setTextColor(Color.parseColor(""));
            }
        }
        if ((selectedIndex < this.categoryViews.size())
                && (selectedIndex != index)) {
            TextView textView = (TextView) this.categoryViews
                    .get(selectedIndex);
            TextView selectedView = (TextView) this.categoryViews
                    .get(index);
            int left = textView.getLeft();
            int left2 = selectedView.getLeft();
            int right = selectedView.getRight();

            View underline = (View) this.underlineViews.get(index);
            underline.clearAnimation();
            // The new underline starts offset by the distance between the old and new labels and
            // slides to 0. For example, an old left of 0 and a new left of 200 give a start of
            // -200, so the underline appears to move right from the old tab.
            Animation an = new TranslateAnimation(left - left2, 0, 0, 0);
            an.setDuration(200);
            an.setFillAfter(false);
            an.setInterpolator(new DecelerateInterpolator());
            underline.startAnimation(an);

            // Visible width of the scroll view's content area, used to test whether the chosen tab
            // lies outside the viewport.
            int width = categoryScroll.getWidth()
                    - categoryScroll.getPaddingLeft()
                    - categoryScroll.getPaddingRight();

            boolean shouldScroll = false;
            int x = 0;
            // Moving right, the view scrolls only if the new tab's right edge passes the
            // viewport's right edge, and then advances by the tab's width; for example, scrollX 0,
            // width 300 and right 360 scroll to 0 plus the tab width. Moving left, it scrolls only
            // if the tab's left edge lies before scrollX, and then scrolls so the tab starts at
            // the left edge.
            if (selectedIndex < index) {
                shouldScroll = right > categoryScroll.getScrollX()
                        + width;
                x = categoryScroll.getScrollX() + selectedView.getWidth();
            } else {
                shouldScroll = left2 < categoryScroll.getScrollX();
                x = left2;
            }

            if (shouldScroll) {
                categoryScroll.smoothScrollTo(x, 0);
            }

            selectedIndex = index;

            // The tab's id becomes the queried month; Integer.parseInt throws
            // NumberFormatException if the id is not a plain integer.
            month = Integer.parseInt(categoryIds.get(index));

            // Paging restarts for the new month, so the old rows are dropped before the request.
            pageNum = 1;
            items.clear();
            requestData();
        }
    }

    /**
     * Switches the base view to content, stops the loading indicator and shows the local error
     * layout with msg. The layout gets a click listener built on this activity.
     */
    final void showLoadError(String msg) {
        showContent();
        loadingView.setVisibility(View.GONE);
        stopLoadingAnimation();
        errorView.setVisibility(View.VISIBLE);
        loadErrorLayout.setVisibility(View.VISIBLE);
        TextView errorMessage = (TextView) loadErrorLayout.findViewById(R.id.error_loading_text);
        errorMessage.setText(msg);
        loadErrorLayout.setOnClickListener(new MonthRankErrorClickListener(this));
    }

    @Override
    public void showContent() {
        super.showContent();
        // Hides the local error layout on every switch to content; the null check covers calls
        // made before initView has looked the layout up.
        if (loadErrorLayout != null) loadErrorLayout.setVisibility(View.GONE);
    }

    final void refresh() {
        // The full-screen loading view is shown only before the first response; later refreshes
        // use the dialog shown in requestData.
        if(rankData == null) {
            showLoading();
        }
        pageNum = 1;
        items.clear();
        requestData();
    }

    /**
     * Ends both the pull-to-refresh and the load-more states, since either gesture may have
     * started the request.
     */
    final void stopRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    private int currentMonth() {
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12; for example, March is 2 and
        // becomes 3.
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * Maps the month strings "1" to "12" to a display label through a chain of equals tests. Any
     * other string falls through to the final branch, and so does null, because the constant is
     * the receiver of equals.
     */
    public static String getMonthName(String month) {
        return "1".equals(month) ? "" : "2".equals(month) ? ""
                : "3".equals(month) ? "" : "4"
                .equals(month) ? "" : "5".equals(month) ? ""
                : "6".equals(month) ? "" : "7".equals(month) ? ""
                : "8".equals(month) ? "" : "9"
                .equals(month) ? "" : "10".equals(month) ? ""
                : "11".equals(month) ? "" : "12".equals(month) ? "" : "";
    }
}
