/*
 * Shows a paged list of courses, sorted by a key that the type argument selects. reloadData sets
 * that sort key and page 1, and requestData sends the request to CourseNetResponseHelp with the
 * handler. CourserListHandler then calls onDataLoaded or showError and always calls
 * completeRefresh. hasNextPage raises the page and requests the next one, and onDataLoaded appends
 * pages after the first instead of replacing the list. Rows are drawn by CourserItemAdapter, and a
 * click opens the matching institution or teacher page.
 */
package com.fenvatix.main.courser;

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
import com.fenvatix.baseData.course.CoursesList;
import com.fenvatix.baseData.course.SearchCourse;
import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.modulegenearch.requst.SpecificActivity;
import com.fenvatix.net.NetResponseHelp.CourseNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.CourseNetResponseHelp.CourseSignUpRequest;
import com.velbeVex.EditTeacherInfo.TeacherInfoActivity;

public class CourserListFragment extends BaseListFragment2 {

    public final String fragmentName = "com.fenvatix.main.courser.CourserListFragment";

    private MyFragmentActivity activity;
    private CourseNetResponseHelp netLoader;
    private CourseSignUpRequest requestParams;
    /**
     * All pages loaded so far; later pages are appended to its items list.
     */
    private CoursesList listData;
    /**
     * Read from the arguments in onCreate; only the values 10, 20, 30, 40 and 50 lead to a
     * request.
     */
    private int type;

    public static CourserListFragment newInstance(int type) {
        CourserListFragment fragment = new CourserListFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MyFragmentActivity) getActivity();
        Bundle b = this.getArguments();
        if (b != null)
            type = b.getInt("type");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load, once the activity is available for the network helper.
        reloadData();
    }


    @Override
    public void reloadData() {
        // Created once and reused, so pageNumber carries over between hasNextPage calls.
        if (requestParams == null) {
            requestParams = new CourseSignUpRequest();
        }
        // Maps type to a sort key. For example, 20 becomes "price", and 40 and 50 share
        // "popularity". Any other type returns before a request is made, so the list stays empty.
        switch (type) {

            case 10:
                requestParams.signUpPhone = "distance";
                break;
            case 20:
                requestParams.signUpPhone = "price";
                break;
            case 30:
                requestParams.signUpPhone = "discount";
                break;
            case 40:
            case 50:
                requestParams.signUpPhone = "popularity";
                break;
            default:
                return;
        }
        // pageNumber is the page number. Resetting it to 1 makes onDataLoaded replace
        // the list instead of appending.
        requestParams.pageNumber = 1;
        requestData();
    }


    private void requestData() {
        // The loading view appears only when nothing is shown yet, so while paging the current
        // rows stay on screen.
        if (!this.hasData()) {
            showLoading();
        }
        if (netLoader == null) {
            netLoader = new CourseNetResponseHelp(activity);
        }
        // The reply arrives at handler, which forwards it to onDataLoaded or showError.
        netLoader.requestCoursesList(requestParams, handler, null);
    }

    void onDataLoaded(CoursesList data) {
        // The container is cleared before every outcome, including null data.
        this.clearContainer();
        if (data == null) {
            onNoMoreData();
        } else {
            // A reply without items shows noResultsDesc as an error; if that text is empty, it
            // falls back to the no-more-data state.
            if (data.items == null) {
                String des = data.noResultsDesc;
                if (TextUtils.isEmpty(des))
                    onNoMoreData();
                else
                    showError(des);
                return;
            }
            // Pages after the first are appended to the earlier data. listData then keeps the
            // first reply's total, which hasNextPage reads. Page 1, or the first reply received,
            // replaces the list.
            if (listData != null && requestParams.pageNumber != 1) {
                listData.items.addAll(data.items);
            } else {
                listData = null;
                listData = data;
            }
            setData(listData.items);
        }

    }

    @Override
    public void onItemClick(View parent, View view, int position, long id) {
        // A non-zero institutionId takes priority over teacherId. If both ids are 0, the click
        // does nothing. Ids are passed on as strings.
        BaseListItemData list = adapter.getItem(position);
        if (list instanceof SearchCourse) {
            SearchCourse sc = (SearchCourse) list;
            if (sc.institutionId != 0) {
                SpecificActivity.startInstitutionInfo(activity, sc.institutionId + "");
            } else if (sc.teacherId != 0) {
                TeacherInfoActivity.startTeacherInfo(activity, sc.teacherId + "");
            }
        }
    }

    /**
     * With total 40 on page 2, 40 < 41, so the last-page toast shows. With total 41, pageNumber
     * becomes 3 and that page is requested. The page is raised before the request, so the reply is
     * appended.
     */
    @Override
    public boolean hasNextPage() {
        // Without any loaded rows there is no page count to go by, so no next page is requested.
        if (!this.hasData()) {
            return false;
        }

        int totalNum = listData != null ? listData.total : 0;
        int currentPage = requestParams.pageNumber;
        // 每页20条
        if (totalNum < (currentPage * 20 + 1)) {
            activity.showToast(R.string.content_lastpage);
            this.showLastPage();
            return false;
        }
        requestParams.pageNumber++;
        requestData();
        return true;
    }

    /**
     * getHolderView inflates a row and caches its views once, and bindItem then fills them for
     * each item. The current price line shows discountPrice and the original price line shows
     * price, each with priceUnit, through format strings.
     */
    private class CourserItemAdapter extends BaseListHolder<SearchCourse> {

        private TextView nameView;
        private TextView browsersView;
        private TextView distanceView;
        private TextView startTimeView;
        private TextView priceView;
        private TextView pristinePriceView;

        @Override
        public void bindItem(SearchCourse item, int position, View convertView) {
            nameView.setText(item.title);
            browsersView.setText(item.browseNum);
            distanceView.setText(item.distance);
            startTimeView.setText(item.beginDate);
            String price = String.format(activity.getResources().getString(R.string.fh30_price_des), item.discountPrice, item.priceUnit);
            priceView.setText(price);
            String pristinePrice = String.format(activity.getResources().getString(R.string.fh30_pristine_price_des), item.price, item.priceUnit);
            pristinePriceView.setText(pristinePrice);
        }

        @Override
        public View getHolderView(ViewGroup parent, int position) {
            LayoutInflater inflater = activity.getLayoutInflater();
            View v = inflater.inflate(R.layout.fh30_courser_youhui_item, parent, false);
            bindViews(v);
            return v;
        }

        private void bindViews(View v) {
            // Hands the icon to the base holder, which uses getImageResid's drawable as the
            // default.
            setImageView((ImageView) v.findViewById(R.id.fh30_courser_icon));
            nameView = (TextView) v.findViewById(R.id.fh30_courser_name);
            browsersView = (TextView) v.findViewById(R.id.fh30_courser_browsers);
            distanceView = (TextView) v.findViewById(R.id.fh30_courser_distance);
            startTimeView = (TextView) v.findViewById(R.id.fh30_courser_start_time);
            priceView = (TextView) v.findViewById(R.id.fh30_price_fee);
            pristinePriceView = (TextView) v.findViewById(R.id.fh30_pristine_price_fee);
        }

        @Override
        public int getImageResid(int position) {
            return R.drawable.fh30_quanzi_info_default_icon;
        }
    }

    @Override
    public BaseListHolder createHolder() {
        return new CourserItemAdapter();
    }

    /**
     * Created when the fragment is constructed, holding a reference to this fragment, so replies
     * can be delivered as soon as requestData runs.
     */
    private Handler handler = new CourserListHandler(this);

}
