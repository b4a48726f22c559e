/*
 * Loads the activity filter data once and turns its category list into a ViewPager, with one page
 * per category from ActivityPagerAdapter. It also builds a scrollable row of category tabs and a
 * matching row of indicators. onActivityCreated binds the views and sends the request while
 * pageFrame shows loading; HomeHandler then calls onDataLoaded or onLoadFailed. Tapping a tab
 * (CategoryClickListener) and swiping a page (HomePageChangeListener) both go through
 * selectCategory, which restyles the tabs, slides the indicator and scrolls the tab row, with
 * selectedIndex as their shared state.
 */
package com.fenvatix.main.activity;

import android.graphics.Color;
import android.mysupport.v4.app.MyFragmentActivity;
import android.support.v4.view.ViewPager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.baseData.activity.NewActivitySelectListData;
import com.fenvatix.baseData.data.SubjectListData;
import com.fenvatix.net.NetResponseHelp.SubjectNetHandler;
import com.fenvatix.c.ResourceIds;
import com.obvivo.PageFrame;

import java.util.ArrayList;

public class NewActivityHomeFragment extends MyFragment {

    public final String className = "com.fenvatix.main.activityPage.NewActivityHomeFragment";
    public SubjectNetHandler netHelper;
    public NewActivitySelectListData filterData;

    /**
     * Wraps rootView and switches between the loading and content views.
     */
    private PageFrame pageFrame;

    /**
     * Package-visible so that CategoryClickListener can change the page.
     */
    ViewPager viewPager;

    /**
     * Parallel to categoryIndicators: entry i of each list belongs to category i.
     */
    private ArrayList<TextView> categoryTabs;
    private ArrayList<View> categoryIndicators;
    private HorizontalScrollView categoryScroll;
    private ViewGroup categoryContainer;
    /**
     * Holds the indicators, kept apart from categoryContainer, which holds the tabs.
     */
    private ViewGroup categoryAnimationContainer;
    private ActivityPagerAdapter pagerAdapter;
    private String activityType;


    /**
     * The host activity, also used by CloseClickListener to finish the screen.
     */
    MyFragmentActivity activity;

    /**
     * onCreate reads the "type" argument, and onDataLoaded passes it on to ActivityPagerAdapter.
     */
    public static NewActivityHomeFragment newInstance(String type) {
        NewActivityHomeFragment fragment = new NewActivityHomeFragment();

        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            activityType = args.getString("type");
        }

        // The host must be a MyFragmentActivity, otherwise this cast throws ClassCastException.
        activity = (MyFragmentActivity) getActivity();
        netHelper = new SubjectNetHandler(activity);
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        pageFrame = PageFrame.create(activity, inflater, container);

        // rootView is placed inside the frame, and the frame's root view is returned; bindViews
        // later searches rootView for the tab and pager views.
        rootView = inflater.inflate(ResourceIds.layout.szjj_activity_select_page_list, container, false);
        pageFrame.showContent(rootView);
        return pageFrame.getRootView();
    }

    /**
     * Requires filterData.categoryList to be non-null. The adapter is set before buildCategoryTabs
     * because that method calls viewPager.setCurrentItem(0, false).
     */
    protected void onDataLoaded(NewActivitySelectListData data) {
        filterData = data;
        pageFrame.showContentOnly();

        pagerAdapter = new ActivityPagerAdapter(filterData.categoryList, activityType, activity);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new HomePageChangeListener(this));

        buildCategoryTabs(filterData.categoryList);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // bindViews runs before loadData, so the views are found before the request is sent.
        bindViews();
        loadData();

        pageFrame.setCenterTitleRes(ResourceIds.string.fh51_find_activity);
        pageFrame.clearLeftButton();
        pageFrame.setLeftBackButton(new CloseClickListener(this));
    }

    /**
     * Works only after buildCategoryTabs has filled the tab lists. Every tab is restyled, and the
     * selected one gets a visible indicator and the green colour and background. If the selection
     * moved, the indicator then slides in and the tab row may scroll.
     */
    void selectCategory(int index) {
        int categoryCount = categoryTabs.size();
        for (int i = 0; i < categoryCount; i++) {
            TextView currentTab = categoryTabs.get(i);
            View currentIndicator = categoryIndicators.get(i);
            if (i == index) {
                currentIndicator.setVisibility(View.VISIBLE);
                currentTab.setTextColor(Color.parseColor("#439a17"));
                currentTab.setBackgroundResource(ResourceIds.drawable.szjj_category_item_angle4_78d29c_rect_default_gone);
            } else {
                currentIndicator.setVisibility(View.INVISIBLE);
                currentTab.setTextColor(0xff000000);
                currentTab.setBackgroundResource(ResourceIds.drawable.szjj_category_item_angle4_78d29c_rect_default);
            }
        }

        // selectedIndex starts at 0, so the first selectCategory(0) from buildCategoryTabs only
        // styles the tabs and runs no animation.
        if (selectedIndex != index) {
            View oldSelected = categoryTabs.get(selectedIndex);
            View newSeletcted = categoryTabs.get(index);
            int oldX = oldSelected.getLeft();
            int newX = newSeletcted.getLeft();
            int newEnd = newSeletcted.getRight();

            View indicator = categoryIndicators.get(index);

            indicator.clearAnimation();
            // Starts offset by the gap between the old and new tab left edges and slides to 0; for
            // an old left of 0 and a new left of 200 it starts at -200, over the old tab.
            TranslateAnimation trans = new TranslateAnimation(oldX - newX, 0, 0, 0);
            trans.setDuration(200);
            trans.setFillAfter(false);
            trans.setInterpolator(new DecelerateInterpolator());
            indicator.startAnimation(trans);

            // Visible width of the scroll view, not counting its padding.
            int contentLength = categoryScroll.getWidth() - categoryScroll.getPaddingLeft() - categoryScroll.getPaddingRight();
            boolean shouldScroll;
            int scrollTarget;
            // Moving right scrolls only when the new tab's right edge passes the visible right
            // edge, and then only by the new tab's width: scrollX 0, visible width 720, new tab
            // right 800 and width 150 scroll to 150. Moving left scrolls only when the new tab's
            // left edge is off screen, to that edge.
            if (selectedIndex < index) {
                shouldScroll = newEnd > categoryScroll.getScrollX() + contentLength;
                scrollTarget = categoryScroll.getScrollX() + newSeletcted.getWidth();
            } else {
                shouldScroll = newX < categoryScroll.getScrollX();
                scrollTarget = newX;
            }

            if (shouldScroll) {
                categoryScroll.smoothScrollTo(scrollTarget, 0);
            }

            selectedIndex = index;
        }
    }

    /**
     * Index of the highlighted tab; it changes only in selectCategory.
     */
    private int selectedIndex;

    /**
     * An empty list returns early, which leaves the tab row hidden and the tab lists unset.
     */
    private void buildCategoryTabs(ArrayList<SubjectListData> categories) {
        int count = categories.size();
        if (count < 1) {
            return;
        }

        categoryScroll.setVisibility(View.VISIBLE);
        categoryTabs = new ArrayList<TextView>();
        categoryIndicators = new ArrayList<View>();

        CategoryClickListener clickListener = new CategoryClickListener(this);

        for (int i = 0; i < count; i++) {
            // Indicators are inflated from the same item layout as the tabs but get their own
            // background; each stays invisible until it is selected.
            View indicator = activity.getLayoutInflater().inflate(ResourceIds.layout.fh50_activity_list_category_item, categoryContainer, false);
            indicator.setBackgroundResource(ResourceIds.drawable.fh50_angle4_bbbbbb_rect);
            categoryIndicators.add(indicator);

            indicator.setVisibility(View.INVISIBLE);
            categoryAnimationContainer.addView(indicator);

            TextView tab = (TextView) activity.getLayoutInflater().inflate(ResourceIds.layout.fh50_activity_list_category_item, categoryContainer, false);

            categoryTabs.add(tab);
            // The tag is the index that CategoryClickListener reads back.
            tab.setTag(i);
            tab.setOnClickListener(clickListener);

            categoryContainer.addView(tab);

            SubjectListData category = categories.get(i);
            tab.setText(category.name);
        }

        // Starts on the first category without a page animation.
        selectCategory(0);
        viewPager.setCurrentItem(0, false);

    }

    private void bindViews() {
        categoryScroll = (HorizontalScrollView) rootView.findViewById(ResourceIds.id.fh20_quanzi_category_group_horizontal);
        // Hidden until buildCategoryTabs finds at least one category.
        categoryScroll.setVisibility(View.GONE);

        categoryContainer = (ViewGroup) categoryScroll.findViewById(ResourceIds.id.fh20_quanzi_category_group_items);
        categoryAnimationContainer = (ViewGroup) rootView.findViewById(ResourceIds.id.fh20_quanzi_category_group_items_animation);

        viewPager = (ViewPager) rootView.findViewById(ResourceIds.id.szjj_viewPager_activity_list);
    }

    /**
     * A null message is replaced with the default no-content text, then passed to the page frame
     * together with a ScheduleCallback for this fragment.
     */
    final void onLoadFailed(String msg) {
        if (msg == null) {
            msg = activity.getString(ResourceIds.string.content_no_content);
        }
        pageFrame.startBackgroundJob(new ScheduleCallback(this), msg);
    }

    /**
     * Sends the filter-list request, whose result HomeHandler receives.
     */
    protected void loadData() {
        netHelper.requestActivitySelectList(handler, null);
        pageFrame.showLoading();
    }

    private Handler handler = new HomeHandler(this);

    @Override
    public void onReleaseSource() {
        // The null checks cover the case where buildCategoryTabs never ran or returned early.
        if (categoryTabs != null) {
            categoryTabs.clear();
        }

        if (categoryIndicators != null) {
            categoryIndicators.clear();
        }
    }
}
