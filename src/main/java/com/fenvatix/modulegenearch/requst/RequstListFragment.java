/*
 * Loads and pages a list of requests whose source depends on the type argument. newInstance stores
 * type and queryUserId as arguments, and onCreate reads them back. reloadData picks the params
 * class that requestData later casts to when it chooses between fetchList and
 * fetchUserRequestList. Replies go to RequstListHandler and on to handleListData, which replaces
 * or extends listData according to requestParams.pageNumber, the value hasNextPage advances.
 * RequstViewHolder formats each row, including the teaching count and the fee.
 */
package com.fenvatix.modulegenearch.requst;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.TeachRequestHelper;
import com.fenvatix.baseData.request.SearchRequest;
import com.fenvatix.baseData.request.SearchStudentList;
import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import android.mysupport.v4.app.MyFragmentActivity;

/**
 * Lists requests by type. Types 10 and 30 page through DetailParams, and type 20 pages through
 * IdParams, which carries queryUserId. requestParams.pageNumber is the page number.
 */
public class RequstListFragment extends BaseListFragment2 {
    public final String tag = RequstListFragment.class.getName();
    /**
     * Host activity taken in onCreate and used for resources, toasts, inflation and starting
     * screens.
     */
    protected MyFragmentActivity activity;
    /**
     * Accumulated pages; its items list is what setData shows and what onItemClick indexes.
     */
    private SearchStudentList listData;
    /**
     * A load happens only for 10, 20 or 30. Any other value, including the 0 left when arguments
     * are missing, makes reloadData return without a request.
     */
    protected int type;
    /**
     * Used only for type 20, where it is copied into IdParams.
     */
    private String queryUserId;
    private TeachRequestHelper requester;
    /**
     * Created once by reloadData as DetailParams or IdParams to match type; the casts in
     * requestData rely on that match.
     */
    private BaseNetResponseHelp.BaseParams requestParams;

    public static RequstListFragment newInstance(int type, String queryUserId) {
        RequstListFragment fragment = new RequstListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("queryUserId", queryUserId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MyFragmentActivity) getActivity();
        // Without arguments, type stays 0 and queryUserId stays null.
        Bundle data = getArguments();
        if (data != null) {
            type = data.getInt("type");
            queryUserId = data.getString("queryUserId");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reloadData();
    }

    /**
     * Keeps existing params across reloads, so queryUserId is copied only when they are first
     * created; only the page number is reset each time.
     */
    @Override
    public void reloadData() {
        switch (type) {
            case 10:
            case 30:
                if (requestParams == null) {
                    requestParams = new TeachRequestHelper.DetailParams();
                }
                break;
            case 20:
                if (requestParams == null) {
                    requestParams = new TeachRequestHelper.IdParams();
                    ((TeachRequestHelper.IdParams) requestParams).queryUserId = queryUserId;
                }
                break;
            default:
                // An unknown type leaves requestParams untouched and sends nothing.
                return;
        }
        // Page 1 makes handleListData replace listData instead of appending to it.
        requestParams.pageNumber = 1;
        requestData();
    }

    void requestData() {
        if (!hasData()) {
            showLoading();
        }
        if (requester == null) {
            requester = new TeachRequestHelper(activity);
        }
        // Each cast must match the params class that reloadData created for the same type.
        switch (type) {
            case 10:
            case 30:
                requester.fetchList((TeachRequestHelper.DetailParams) requestParams, handler, null);
                break;
            case 20:
                requester.fetchUserRequestList((TeachRequestHelper.IdParams) requestParams, handler, null);
                break;

        }
    }

    /**
     * Replies reach handleListData through this handler, and completeRefresh follows each reply.
     */
    private Handler handler = new RequstListHandler(this);


    /**
     * Applies one page reply after clearing the container. A null reply, or null items with an
     * empty noResultsDesc, ends paging, while a non-empty noResultsDesc is shown as an error.
     */
    void handleListData(SearchStudentList data) {
        clearContainer();
        if (data == null) {
            onNoMoreData();
            return;
        }
        if (data.items == null) {
            String error = data.noResultsDesc;
            if (TextUtils.isEmpty(error)) {
                onNoMoreData();

            } else {
                showError(error);
            }
            return;
        }
        // On page 1, for example after reloadData, the reply replaces the old list; on page 2 and
        // later, its items are appended to it.
        if (listData == null || requestParams.pageNumber == 1) {
            listData = null;
            listData = data;
        } else {
            listData.items.addAll(data.items);
        }
        setData(listData.items);

    }

    @Override
    public void onItemClick(View parent, View v, int position, long id) {
        // Positions match listData.items because that list is what setData received.
        SearchRequest info = listData.items.get(position);
        SpecificActivity.startRequestInfo(activity, info.id);

    }

    /**
     * Returns true only when another page was requested; with no data it returns false and does
     * nothing.
     */
    @Override
    public boolean hasNextPage() {
        boolean next = false;
        if (hasData()) {
            int total = listData == null ? 0 : listData.total;
            // pages hold 20 items
            if (total < requestParams.pageNumber * 20 + 1) {
                // With a total of 60 on page 3, 60 < 61, so this is the last page; on page 2 the
                // same total would request page 3.
                activity.showToast(R.string.content_lastpage);
                showLastPage();
            } else {
                // The page is advanced before requestData, so the reply is appended rather than
                // replacing the list.
                requestParams.pageNumber++;
                requestData();
                next = true;
            }
        }
        return next;
    }

    @Override
    public BaseListHolder createHolder() {
        return new RequstViewHolder();
    }


    /**
     * Binds one SearchRequest per row into the views that bindViews finds; getHolderView must run
     * before bindItem.
     */
    private class RequstViewHolder extends BaseListHolder<SearchRequest> {
        private TextView authorNameView;
        private TextView titleView;
        private TextView subjectView;
        private TextView teachNumsView;
        private TextView distanceView;
        private TextView feeView;

        @Override
        public void bindItem(SearchRequest item, int index, View holderView) {
            authorNameView.setText(item.studentName);
            titleView.setText(item.title);
            subjectView.setText(item.subjectName);
            // A count below 1 leaves the view blank instead of formatting it.
            if (item.teachNum < 1) {
                teachNumsView.setText("");
            } else {
                Resources res = activity.getResources();
                String[] units = res.getStringArray(R.array.teach_num_unit_arrays);
                String format = res.getString(R.string.fh30_genearch_requst_teachnum);
                // the unit index is 1-based and limited to the first two units
                int position = item.teachNumUnit - 1;
                // A unit of 1 gives index 0 and a unit of 2 gives index 1. A unit of 3 or more is
                // clamped to 1, and a unit of 0 or below is clamped to 0.
                if (position < 0) {
                    position = 0;
                } else if (position > 1) {
                    position = 1;
                }
                // The format receives the count first and the unit text second.
                String nums = String.format(format, item.teachNum, units[position]);
                teachNumsView.setText(nums);
            }
            distanceView.setText(item.distance);
            int fee = 0;
            try {
                // A null or non-numeric fee makes parseInt throw, which leaves fee at 0.
                fee = Integer.parseInt(item.fee);
            } catch (Exception e) {
                // a fee that is not a number is shown as free
            }
            // Zero and negative fees also get the free label. For a positive fee, the original
            // string, not the parsed number, goes into the format.
            if (fee > 0) {
                Resources res = activity.getResources();
                String format = res.getString(R.string.fh30_price_requst_des);
                String price = String.format(format, item.fee);
                feeView.setText(price);
            } else {
                feeView.setText(R.string.fh30_fee_mianyi);
            }
        }

        @Override
        public View getHolderView(ViewGroup parent, int position) {
            LayoutInflater inflater = activity.getLayoutInflater();
            View convertView = inflater.inflate(R.layout.fh30_genearch_requst_item, parent, false);
            bindViews(convertView);
            return convertView;
        }

        private void bindViews(View convertView) {
            setImageView((ImageView) convertView.findViewById(R.id.fh30_requst_headimg));

            authorNameView = (TextView) convertView.findViewById(R.id.fh30_requst_author_name);
            titleView = (TextView) convertView.findViewById(R.id.fh30_genearch_requst_title);

            subjectView = (TextView) convertView.findViewById(R.id.fh30_requst_subject);
            teachNumsView = (TextView) convertView.findViewById(R.id.fh30_requst_teach_nums);
            distanceView = (TextView) convertView.findViewById(R.id.fh30_requst_location_distance);
            feeView = (TextView) convertView.findViewById(R.id.fh30_requst_course_fee);
        }

        @Override
        public int getImageResid(int position) {
            // Every position gets the same default head image.
            return R.drawable.fh20_persion_default_headimg;
        }
    }

}
