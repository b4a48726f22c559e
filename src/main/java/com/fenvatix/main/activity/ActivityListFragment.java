/*
 * Shows a paged, filterable list of activities for the one category id passed in through the
 * arguments. At start it requests only the filter lists. ActivityListHandler hands those lists to
 * onFilterDataLoaded, which builds three single-choice filter views, picks default entries by name
 * and sends the first list request. Every request goes through requestData and uses the single
 * shared requestParams object, which the filter listeners, hasNextPage and the handler's failure
 * branch all change. List replies come back through onListLoaded, which replaces the list on page
 * 1 and appends on later pages; ActivityItemHolder draws each row.
 */
package com.fenvatix.main.activity;

import android.content.Context;
import android.content.Intent;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatix.baseData.activity.ActivityItemData;
import com.fenvatix.baseData.activity.ActivityListData;
import com.fenvatix.baseData.activity.NewActivitySelectListData;
import com.fenvatix.baseData.data.SubjectListData;
import com.fenvatix.net.NetResponseHelp.SubjectNetHandler;
import com.fenvatix.newframe.event.EventDetailActivity;
import com.fenvatix.newframe.find.SingleListFilterView;
import com.fenvatix.newframe.view.ExpandTabView;
import com.fenvatix.c.ResourceIds;
import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;

import java.util.ArrayList;

public class ActivityListFragment extends BaseListFragment2 {
    /**
     * Server filter lists, stored by onFilterDataLoaded and read by setupFilters.
     */
    public NewActivitySelectListData filterData;

    public final String className = "com.fenvatix.main.activityPage.ActivityListFragment";

    public SubjectNetHandler netHelper;
    public MyFragmentActivity hostActivity;
    /**
     * Filter views in tab order (status, sort, promotion), so a view's position here is the index
     * of its tab title in expandTabView.
     */
    private ArrayList<View> filterViews = new ArrayList<View>();
    /**
     * Receives both the filter-list and the activity-list replies and forwards them to this
     * fragment.
     */
    private Handler handler = new ActivityListHandler(this);
    private ExpandTabView expandTabView;

    SingleListFilterView statusFilter;
    SingleListFilterView sortFilter;
    SingleListFilterView redPaperFilter;

    /**
     * onCreate reads these two argument keys back into itemId and activityType.
     */
    public static ActivityListFragment newInstance(String class_id, String type) {
        ActivityListFragment fragment = new ActivityListFragment();

        Bundle args = new Bundle();
        args.putString("ItemID", class_id);
        args.putString("type", type);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Category id that is copied into requestParams before each list request.
     */
    public String itemId;
    public String activityType;
    /**
     * Single query object shared by every request; the filter listeners set its filter ids, while
     * hasNextPage and applyFilterItem set pageNumber.
     */
    public SubjectNetHandler.SubjectQuery requestParams;

    /**
     * Holds the list built up across pages; its items list grows as later pages are appended.
     */
    public ActivityListData pageData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MyFragmentActivity, otherwise this cast throws ClassCastException.
        hostActivity = (MyFragmentActivity) getActivity();
        netHelper = new SubjectNetHandler(hostActivity);
        requestParams = new SubjectNetHandler.SubjectQuery();
        Bundle args = getArguments();
        if (args != null) {
            itemId = args.getString("ItemID");
            activityType = args.getString("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(ResourceIds.layout.szjj_activity_list, container, false);
        expandTabView = (ExpandTabView) root.findViewById(ResourceIds.id.expandtab_view);

        ViewGroup layout_list = (ViewGroup) root.findViewById(ResourceIds.id.fh40_layout_list_group);

        // The base list view is built with layout_list as its parent for layout params, and is
        // then attached to it by hand on the next line.
        View listcontent = super.onCreateView(inflater, layout_list, savedInstanceState);
        layout_list.addView((ViewGroup) listcontent);

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads filter data only. The first list request comes from setupFilters once
        // defaults are chosen.
        netHelper.requestActivitySelectList(handler, null);
    }


    /**
     * Each filter listener calls this after it has written its new id into requestParams. It
     * closes the popup and updates the matching tab title only when the name has changed. It then
     * restarts from page 1, so the reply replaces the list instead of being appended.
     */
    @SuppressWarnings("deprecation")
    private void applyFilterItem(View filter, SubjectListData newData) {
        expandTabView.closePopup();
        // A view that is not in filterViews gives -1; its title is left alone, but the request is
        // still sent.
        int index = indexOfFilterView(filter);
        if (index >= 0) {
            if (!expandTabView.getTitle(index).equals(newData.name)) {
                expandTabView.setTitle(newData.name, index);
            }
        }
        requestParams.pageNumber = 1;
        requestData();
    }

    /**
     * Compares by reference, so it finds only the exact view instances added in setupFilters.
     */
    private int indexOfFilterView(View filter) {
        for (int idx = 0; idx < filterViews.size(); idx++) {
            if (filterViews.get(idx) == filter) {
                return idx;
            }
        }
        return -1;
    }

    /**
     * A position with no item is ignored; otherwise the detail screen opens with the item id under
     * the "id" extra.
     */
    @Override
    public void onItemClick(View parent, View view, int position,
                            long id) {
        ActivityItemData item = (ActivityItemData) getItemAt(position);
        if (item != null) {
            Intent intent = new Intent(hostActivity, EventDetailActivity.class);
            intent.setAction("com.fenvatix.eventdetail");
            intent.putExtra("id", item.id);
            startActivity(intent);
        }
    }

    /**
     * pageNumber is the page number, with 20 items per page. Another page exists only if total >
     * pageNumber * 20. For example, on page 1 a total of 20 means the last page, while 21 loads
     * page 2.
     */
    @Override
    public boolean hasNextPage() {
        if (requestParams != null) {
            // With no page loaded yet the total counts as 0, so paging stops at once.
            int count = pageData != null ? pageData.total : 0;
            if (count < requestParams.pageNumber * 20 + 1) {
                hostActivity.showToast(ResourceIds.string.content_lastpage);
                showLastPage();
                return false;
            } else {
                // The page number goes up before the request. If the request fails,
                // ActivityListHandler lowers it again, so the next attempt asks for the same page.
                requestParams.pageNumber++;
                requestData();
                return true;
            }
        }
        return false;
    }

    private void requestData() {
        // The loading view is shown only when the list is empty, so a page load or a refresh keeps
        // the current rows visible.
        if (!hasData()) {
            showLoading();
        }
        // categoryId is reset to itemId on every request, so filter changes cannot lose the category.
        requestParams.categoryId = itemId;
        netHelper.requestActivityList(requestParams, handler, null);
    }

    /**
     * filterData must be stored before setupFilters, which reads it.
     */
    void onFilterDataLoaded(NewActivitySelectListData filterData) {
        this.filterData = filterData;

        setupFilters();
    }

    /**
     * Requires filterData and its status, sort mode and promotion mode lists to be non-null. Each
     * list is copied into an array for its filter view, a default entry is chosen by name, and its
     * id is written into requestParams. Tab titles and selections are set and listeners attached,
     * and the first list request goes out last so it already carries the defaults.
     */
    private void setupFilters() {
        int i = 0;
        // i is the fill position shared by all three copy loops and is reset to 0 after each one;
        // a status list of three entries fills statusArr[0] to statusArr[2] and leaves i at 3.
        ArrayList<SubjectListData> statusList = filterData.statusList;
        SubjectListData[] statusArr = new SubjectListData[statusList.size()];
        for (SubjectListData status : statusList) {
            statusArr[i++] = status;
        }
        i = 0;
        statusFilter = new SingleListFilterView(hostActivity, statusArr);

        ArrayList<SubjectListData> sortList = filterData.sortModeList;
        SubjectListData[] sortArr = new SubjectListData[sortList.size()];
        for (SubjectListData sort : sortList) {
            sortArr[i++] = sort;
        }
        i = 0;
        sortFilter = new SingleListFilterView(hostActivity, sortArr);

        ArrayList<SubjectListData> promotionList = filterData.promotionModeList;
        SubjectListData[] promotionArr = new SubjectListData[promotionList.size()];
        for (SubjectListData promotion : promotionList) {
            promotionArr[i++] = promotion;
        }
        i = 0;
        redPaperFilter = new SingleListFilterView(hostActivity, promotionArr);

        // Cleared first so a second call does not stack more views; the order of the adds must
        // match the order of the titles pushed into litems below.
        filterViews.clear();
        filterViews.add(statusFilter);
        filterViews.add(sortFilter);
        filterViews.add(redPaperFilter);

        ArrayList<String> litems = new ArrayList<String>();

        // The default is matched against entry names. If no entry has this name,
        // requestParams.status keeps its current value, but the tab still shows this label.
        String sta = "全部状态";
        for (SubjectListData status : statusList) {
            if (sta.equals(status.name)) {
                requestParams.status = status.id;
                break;
            }
        }
        litems.add(sta);

        sta = "最新发布";
        for (SubjectListData sort : sortList) {
            if (sta.equals(sort.name)) {
                requestParams.sortMode = sort.id;
                break;
            }
        }
        litems.add(sta);

        String red;
        // An activityType of "is_redPaper" starts the promotion filter on a different default
        // label; any other value, including null, uses the second label.
        if ("is_redPaper".equals(activityType)) {
            red = "有红包";
        } else {
            red = "全部";
        }


        for (SubjectListData promotion : promotionList) {
            if (red.equals(promotion.name)) {
                requestParams.isPromotion = promotion.id;
                break;
            }
        }
        litems.add(red);

        // Titles and views are paired by position, status first.
        expandTabView.setValue(litems, filterViews);

        // Marks the chosen defaults in each filter view by their ids.
        statusFilter.setSelection(requestParams.status);
        sortFilter.setSelection(requestParams.sortMode);
        redPaperFilter.setSelection(requestParams.isPromotion);

        // Each listener writes its field before it calls applyFilterItem, because applyFilterItem
        // sends the request that reads requestParams.
        statusFilter.setOnSelectListener(new SingleListFilterView.SingleListSelectListener() {
            @Override
            public void onTextSelected(String selected) {
            }

            @Override
            public void onItemSelected(SubjectListData item) {
                requestParams.status = item.id;
                applyFilterItem(statusFilter, item);
            }
        });

        sortFilter.setOnSelectListener(new SingleListFilterView.SingleListSelectListener() {
            @Override
            public void onTextSelected(String selected) {
            }

            @Override
            public void onItemSelected(SubjectListData item) {
                requestParams.sortMode = item.id;
                applyFilterItem(sortFilter, item);
            }
        });

        redPaperFilter.setOnSelectListener(new SingleListFilterView.SingleListSelectListener() {
            @Override
            public void onTextSelected(String selected) {
            }

            @Override
            public void onItemSelected(SubjectListData item) {
                requestParams.isPromotion = item.id;
                applyFilterItem(redPaperFilter, item);
            }
        });

        requestData();
    }

    /**
     * Called by ActivityListHandler on success. A null reply ends paging. A reply with no items
     * shows noResultsDesc as an error, or ends paging when that text is empty.
     */
    void onListLoaded(ActivityListData data) {
        clearContainer();
        if (data == null) {
            onNoMoreData();
            return;
        }
        if (data.items == null) {
            String msg = data.noResultsDesc;
            if (TextUtils.isEmpty(msg)) {
                onNoMoreData();
                return;
            }
            showError(msg);
            return;
        } else {
            // Page 1, or having no earlier page, replaces the stored data and drops the footers;
            // later pages are appended. For example, 20 rows already held plus a page-2 reply of
            // 20 gives setData 40 rows.
            if (pageData == null || requestParams.pageNumber == 1) {
                pageData = null;
                pageData = data;
                removeFooters();
            } else {
                // pageData.items is non-null here, because pageData is only ever taken from a
                // reply whose items were non-null.
                pageData.items.addAll(data.items);
            }
            setData(pageData.items);
        }
    }

    @Override
    public BaseListHolder<ActivityItemData> createHolder() {
        return new ActivityItemHolder();
    }

    /**
     * Sends the request again with the current filters and page number.
     */
    @Override
    public void reloadData() {
        requestData();
    }

    /**
     * One holder per row: getHolderView inflates the row and caches its views, and bindItem fills
     * them from an ActivityItemData.
     */
    private class ActivityItemHolder extends BaseListHolder<ActivityItemData> {
        private TextView nameView;
        private TextView priceView;
        private TextView periodView;
        private ImageView redPaperIcon;
        private ImageView validIcon;
        private TextView browseNumView;


        @Override
        public void bindItem(final ActivityItemData item, int position, View convertView) {
            nameView.setText(item.name);
            // INVISIBLE rather than GONE keeps the icon's space in the row layout.
            if (TextUtils.equals("1", item.isPromotion)) {
                redPaperIcon.setVisibility(View.VISIBLE);
            } else {
                redPaperIcon.setVisibility(View.INVISIBLE);
            }
            // Only "1" and "2" change the icon; any other validStatus leaves its visibility as it
            // was.
            if (TextUtils.equals("1", item.validStatus)) {
                validIcon.setVisibility(View.INVISIBLE);
            } else if (TextUtils.equals("2", item.validStatus)) {
                validIcon.setVisibility(View.VISIBLE);
            }
            browseNumView.setText(item.browseNum);

            priceView.setText("￥" + item.minPrice);
            // Any isQi other than "1" removes the view from the layout with GONE.
            if (TextUtils.equals(item.isQi, "1")) {
                periodView.setVisibility(View.VISIBLE);
            } else {
                periodView.setVisibility(View.GONE);
            }
        }


        @Override
        public View getHolderView(ViewGroup parent, int position) {
            View view = hostActivity.getLayoutInflater().inflate(ResourceIds.layout.fh40_activity_item, parent, false);
            bindViews(view);
            return view;
        }

        private void bindViews(View view) {
            ImageView imageView = (ImageView) view.findViewById(ResourceIds.id.fh40_activity_des_img);
            // Sizes the image to the 640 by 213 ratio before it is passed to setImageView.
            scaleImage(imageView, 640, 213);

            setImageView(imageView);

            redPaperIcon = (ImageView) view.findViewById(ResourceIds.id.fh40_activity_hongbao);
            validIcon = (ImageView) view.findViewById(ResourceIds.id.fh40_activity_vaild);
            browseNumView = (TextView) view.findViewById(ResourceIds.id.tv_activity_list_browse_num);
            nameView = (TextView) view.findViewById(ResourceIds.id.fh40_activity_name);

            priceView = (TextView) view.findViewById(ResourceIds.id.fh40_activity_price);
            periodView = (TextView) view.findViewById(ResourceIds.id.fh40_activity_isqi);

        }

        /**
         * Every row uses the same drawable, whatever its position.
         */
        @Override
        public int getImageResid(int position) {
            return ResourceIds.drawable.fh50_activity_default_headimg;
        }

        /**
         * Gives the image the full screen width and a height scaled by mHeight / mWidth, worked
         * out in integer math with the multiply done before the divide. For a 1080 pixel screen
         * and 640 by 213, the height is 1080 * 213 / 640 = 359.
         */
        public void scaleImage(ImageView imageView, int mWidth, int mHeight) {
            // 获取屏幕的宽和高
            WindowManager wm = (WindowManager) hostActivity
                    .getSystemService(Context.WINDOW_SERVICE);

            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();

            // 图片显示尺寸（宽、高）
            int mLayoutWidth = width;
            int mLayoutHeight = mLayoutWidth * mHeight / mWidth;


            Log.i("ImageScale", " 2屏幕宽度 = " + width + "\n" +
                    " 2屏幕高度 = " + height + "\n" +
                    " 2图片原始宽度 = " + mWidth + "\n" +
                    " 2图片原始高度 = " + mHeight + "\n" +
                    " 2计算后图片高度 = " + mLayoutHeight

            );

            // A source wider than the screen is cropped and a narrower one is stretched to fill.
            // When mWidth equals the screen width neither branch runs, and the view keeps its
            // scale type and layout params.
            if (mWidth > width) {
                // 图片宽度比屏幕宽，图片宽度对齐屏幕，高度自适应
                Log.i("ImageScale", "2图片宽度比屏幕宽度大");
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, mLayoutHeight); // 创建布局参数对象和应用到ImageView上
                imageView.setLayoutParams(layoutParams);
            } else if (mWidth < width) {
                // 图片宽度比屏幕宽度小，图片宽度对齐屏幕，高度自适应
                Log.i("ImageScale", "2图片宽度比屏幕宽度小");
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, mLayoutHeight); // 创建布局参数对象和应用到ImageView上
                imageView.setLayoutParams(layoutParams);
            }
        }
    }


}
