/*
 * Loads teachers page by page into the base list. onCreate reads type and typeStr from the
 * arguments, and onActivityCreated calls reloadData, which sets up request and restarts at page 1.
 * requestData then hands request and a NearbyTeacherHandler to a TeacherInfoHelper. The handler
 * passes each reply to showTeachers, which keeps every loaded page in teacherData and gives the
 * whole list to setData. hasNextPage bumps request.pageNumber for the next fetch, so request and
 * teacherData together hold the paging state.
 */
package com.fenvatix.main.teacher;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.fenvatix.baseData.NewTeacher.SearchTeacherData;
import com.fenvatix.baseData.NewTeacher.TeacherListData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.TeacherInfoHelper;
import com.fenvatix.ui.MyView.MyImageView;
import com.velbeVex.EditTeacherInfo.TeacherInfoActivity;

/**
 * Shows a paged teacher list. The value of type picks the fetch call and the params class: 10 to
 * 50 use fetchTeacherList with ProfileParams, 60 uses fetchTeacherListByType with
 * TeacherIdParams, 70 uses fetchMyFollowTeacherList and 80 uses fetchNearbyTeacherList.
 */
public class NearbyTeacherFragment extends BaseListFragment2 {
    /**
     * Set only from the type argument; it is 0 when that argument is absent, and reloadData then
     * loads nothing.
     */
    protected int type;
    public final String listClassName = "com.fenvatix.main.teacher.TeacherListClass";

    /**
     * Assigned in onCreate; the loader, the item views and the last-page toast all rely on it.
     */
    protected MyFragmentActivity activity;
    private Handler handler;
    /**
     * Shared by every fetch: pageNumber selects the page, and its runtime class must match the
     * cast that requestData makes for type.
     */
    private BaseNetResponseHelp.BaseParams request;
    private TextView addressView;
    private TeacherInfoHelper loader;
    /**
     * Holds all pages loaded since the last page-1 reply; list positions index into its items.
     */
    private TeacherListData teacherData;
    /**
     * newInstance stores no typeStr, so fragments made through it leave this null and type 60
     * falls back to hot.
     */
    private String typeStr;

    public NearbyTeacherFragment() {
        handler = new NearbyTeacherHandler(this);
    }

    /**
     * The framework keeps arguments across recreation, unlike constructor fields, which is why
     * type travels in the bundle.
     */
    public static NearbyTeacherFragment newInstance(int type) {
        NearbyTeacherFragment fragment = new NearbyTeacherFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MyFragmentActivity) getActivity();
        Bundle argument = this.getArguments();
        if (argument != null) {
            type = argument.getInt("type");
            typeStr = argument.getString("typeStr");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fh40_nearby_teacher_institution_layout, container, false);
        // The base class builds its list with fh40_list as parent, and the result is then added to
        // that container by hand.
        ViewGroup subControlView = (ViewGroup) v.findViewById(R.id.fh40_list);
        View listView = super.onCreateView(inflater, subControlView, savedInstanceState);
        subControlView.addView((ViewGroup) listView);

        addressView = (TextView) v.findViewById(R.id.fh30_institution_address);
        // Stays hidden until a reply carries a non-empty currentAddress.
        addressView.setVisibility(View.GONE);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreate has set activity and type, which reloadData and requestData both
        // need.
        reloadData();
    }

    @Override
    public BaseListHolder createHolder() {
        return new TeacherItemAdapter();
    }

    /**
     * Replaces request outright, clears the list and restarts at page 1; a null argument sends no
     * request. Because it always installs a ProfileParams, it suits only types 10 to 50.
     */
    public void applyRequest(TeacherInfoHelper.ProfileParams request) {
        if (!hasData())
            showLoading();
        if (request != null) {
            this.clearListView();
            this.request = request;
            this.request.pageNumber = 1;
            requestData();
        }
    }

    @Override
    public void reloadData() {
        // Each case keeps an existing request, so filters set earlier survive a reload and only
        // pageNumber goes back to 1; an unlisted type returns before anything is reset or fetched.
        switch (type) {
            case 10:
            case 20:
            case 30:
            case 40:
            case 50: {
                this.prepareRequest();
                break;
            }
            case 60: {
                if (request == null) {
                    TeacherInfoHelper.TeacherIdParams params = new TeacherInfoHelper.TeacherIdParams();
                    if (TextUtils.isEmpty(typeStr)) {
                        params.type = "hot";
                    } else {
                        params.type = typeStr;
                    }
                    request = params;
                }
                break;
            }
            case 70: {
                if (request == null) {
                    request = new BaseNetResponseHelp.BaseParams();
                }
                break;
            }
            case 80: {
                if (request == null) {
                    request = new BaseNetResponseHelp.BaseParams();
                }
                break;
            }
            default: {
                return;
            }
        }
        this.resetAdapter();
        request.pageNumber = 1;
        requestData();
    }

    private void prepareRequest() {
        // For types 10 to 50 any existing request must already be a ProfileParams, because
        // requestData casts it to that class.
        if (request == null) {
            request = new TeacherInfoHelper.ProfileParams();
        } else {
            request = (TeacherInfoHelper.ProfileParams) request;
        }

        switch (type) {
            case 10:
            case 20:
            case 30:
            case 40:
            case 50: {
                break;
            }
        }
    }

    // 请求的执行路由，由此发起网络通信
    private void requestData() {
        // The loading view appears only while the list is empty, so fetching a later page leaves
        // the shown rows in place.
        if (!hasData())
            showLoading();
        if (loader == null)
            loader = new TeacherInfoHelper(activity);
        // A type outside these cases sends nothing, so no reply reaches the handler.
        switch (type) {
            case 10:
            case 20:
            case 30:
            case 40:
            case 50: {
                loader.fetchTeacherList((TeacherInfoHelper.ProfileParams) request, handler, null);
                break;
            }
            case 60: {
                loader.fetchTeacherListByType((TeacherInfoHelper.TeacherIdParams) request, handler, null);
                break;
            }
            case 70: {
                loader.fetchMyFollowTeacherList(request, handler, null);
                break;
            }
            case 80: {
                loader.fetchNearbyTeacherList(request, handler, null);
                break;
            }
        }
    }

    void showTeachers(TeacherListData result) {
        clearContainer();
        // A null result, or null items with no description, counts as no more data; a non-empty
        // noResultsDesc is shown as an error instead.
        if (result == null) {
            onNoMoreData();
        } else if (result.items == null) {
            String errorDesc = result.noResultsDesc;
            if (TextUtils.isEmpty(errorDesc))
                onNoMoreData();
            else {
                showError(errorDesc);
            }
        } else {
            // pageNumber 1 means the first page, which replaces the stored data. Later pages are
            // appended to it.
            if (teacherData == null || request.pageNumber == 1) {
                teacherData = null;
                teacherData = result;
            } else {
                // Appends to the items list of the page-1 result, so currentAddress keeps the
                // first page's value on every later page.
                teacherData.items.addAll(result.items);
            }
            if (!TextUtils.isEmpty(teacherData.currentAddress)) {
                addressView.setVisibility(View.VISIBLE);
                addressView.setText(teacherData.currentAddress);
            } else {
                addressView.setVisibility(View.GONE);
            }
            // setData gets the whole accumulated list, not just the new page, so list positions
            // match indexes in teacherData.items.
            setData(teacherData.items);
        }
    }

    // 从这里进行页面路由
    @Override
    public void onItemClick(View parent, View view, int position, long id) {
        // position is used as an index into teacherData.items, the same list given to setData.
        SearchTeacherData data = teacherData.items.get(position);
        TeacherInfoActivity.startTeacherInfo(activity, data.teacherId);
    }

    // 自动模式加载新数据，一页的数据加载完就自动去加载下一页
    @Override
    public boolean hasNextPage() {
        boolean nextPage = false;
        if (hasData()) {
            int totalSize = 0;
            if (teacherData != null)
                totalSize = teacherData.total;
            // 每页20条
            int currentCount = request.pageNumber * 20 + 1;
            if (totalSize < currentCount) {
                activity.showToast(R.string.content_lastpage);
                showLastPage();
            } else {
                request.pageNumber++;
                requestData();
                nextPage = true;
            }
        }
        return nextPage;
    }


    // 数据显示控制器
    private class TeacherItemAdapter extends BaseListHolder<SearchTeacherData> {
        /**
         * getHolderView inflates a row and caches its child views in these fields, which bindItem
         * then fills from one SearchTeacherData.
         */
        private TextView nameView;
        private TextView regionView;
        private TextView broadcastView;
        private TextView ageView;
        private TextView subjectView;
        private TextView feeView;
        private TextView distanceView;
        private View broadcastLayout;

        @Override
        public void bindItem(SearchTeacherData item, int position, View view) {
            nameView.setText(item.teacherNick);

            String[] teacherTypeStrs = activity.getResources().getStringArray(R.array.teacher_type_arrays);
            regionView.setText(item.regionName);
            // Both branches set the visibility, so each bind leaves the broadcast row matching its
            // own item.
            if (TextUtils.isEmpty(item.broadcast)) {
                broadcastLayout.setVisibility(View.GONE);
            } else {
                broadcastView.setText(item.broadcast);
                broadcastLayout.setVisibility(View.VISIBLE);
            }
            ageView.setText(item.teachingAge);
            subjectView.setText(item.teachSubjectName);

            String str = activity.getResources().getString(R.string.fh30_teaching_fee);
            str = String.format(str, item.fee);
            feeView.setText(str);

            distanceView.setText(item.distance);
        }

        @Override
        public View getHolderView(ViewGroup parent, int type) {
            View view = activity.getLayoutInflater().inflate(R.layout.fh30_teacher_item, parent, false);
            bindViews(view);
            return view;
        }

        private void bindViews(View view) {
            setImageView((MyImageView) view.findViewById(R.id.fh30_teach_headimg));
            setImageView((ImageView) view.findViewById(R.id.fh30_institution_img_icon1));
            setImageView((ImageView) view.findViewById(R.id.fh30_institution_img_icon2));
            setImageView((ImageView) view.findViewById(R.id.fh30_institution_img_icon3));
            nameView = (TextView) view.findViewById(R.id.fh30_teacher_name);
            regionView = (TextView) view.findViewById(R.id.fh30_teacher_region_name);
            broadcastView = (TextView) view.findViewById(R.id.fh30_teaching_broadcast);
            ageView = (TextView) view.findViewById(R.id.fh30_teaching_age);
            subjectView = (TextView) view.findViewById(R.id.fh30_teach_subject);
            feeView = (TextView) view.findViewById(R.id.tv_teach_fee);
            distanceView = (TextView) view.findViewById(R.id.fh40_teaching_distance);
            broadcastLayout = view.findViewById(R.id.ll_teach_item_broadcast);
        }

        @Override
        public int getImageResid(int size) {
            if (size <= 0)
                return R.drawable.fh50_persion_default_headimg;
            else
                return -1;
        }
    }

}
