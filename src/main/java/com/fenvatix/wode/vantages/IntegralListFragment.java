/*
 * Shows the integral total and a paged list of integral records inside a PageFrame with a title, a
 * close button and an explain button. Each resume calls reloadData, which resets to page 1 and
 * asks netHelper.getScoreInfo for data. IntegralHandler hands the parsed IntegralData to
 * updateItem, which replaces or extends cachedData and feeds its items to the base list.
 * hasNextPage pages at 20 records, and updataMessage places BitmapLoader images through
 * ImageSetter.
 */
package com.fenvatix.wode.vantages;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.obvivo.PageFrame;
import com.fenvatix.baseData.integral.IntegralData;
import com.fenvatix.baseData.integral.IntegralItemData;
import com.fenvatix.baseData.integral.IntegralListData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.PersonCenterNetResponseHelp;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.net.http.ResponseData;
import com.fenvatix.ui.Listview.MyListView;

import java.util.ArrayList;

public class IntegralListFragment extends BaseListFragment2 implements MessageListener {

    /**
     * Set in onCreateView; IntegralHandler reads it to decide whether an error shows the retry
     * page.
     */
    View integralView;
    private BaseNetResponseHelp.BaseParams pageParam;
    private final String tag = getClass().getSimpleName();
    MyFragmentActivity activity;
    private PersonCenterNetResponseHelp netHelper;
    /**
     * Holds the merged items of every page loaded so far; page 1 replaces it and later pages
     * extend it.
     */
    private IntegralData cachedData;
    PageFrame contentHelper;
    private NetTask requestHandle;
    /**
     * Created along with the fragment, so it is bound to the looper of the thread that constructs
     * the fragment.
     */
    private Handler responseHandler = new IntegralHandler(this);

    public static IntegralListFragment newInstance() {
        IntegralListFragment fragment = new IntegralListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MyFragmentActivity, or this cast throws.
        activity = (MyFragmentActivity) getActivity();
        netHelper = new PersonCenterNetResponseHelp(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentHelper = PageFrame.create(activity, inflater, container);
        integralView = inflater.inflate(R.layout.fh52_wode_integral_list, contentHelper.getContentGroupView(), false);
        contentHelper.showContent(integralView);
        contentHelper.setCenterTitleText("积分明细");
        contentHelper.clearLeftButton();
        //关闭
        contentHelper.setLeftBackButton(new CloseClickListener(this));
        //说明
        contentHelper.setRightButton(R.layout.fh53_shuomingbutton,new ExplainClickListener(this));

        ViewGroup myIntegralGroup = (ViewGroup) integralView.findViewById(R.id.fh52_wode_integral_group);
        // The base list view is built into the integral group and added there, while the frame's
        // root is returned as this fragment's view.
        View listCntView = super.onCreateView(inflater, myIntegralGroup, savedInstanceState);
        myIntegralGroup.addView(listCntView);
        return contentHelper.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Takes one page of results, and a null result means there is no more data. Otherwise a
     * missing integralList or items is replaced by an empty one, so addAll and setData never see
     * null. An absent item list also removes the list divider.
     */
    void updateItem(IntegralData data) {
        clearContainer();
        contentHelper.showContentOnly();
        if (data == null) {
            onNoMoreData();
        } else {
            TextView totalIntegralText = (TextView) integralView.findViewById(R.id.fh52_wode_integral_total);
            totalIntegralText.setText(data.integralNum);
            if (data.integralList == null) {
                data.integralList = new IntegralListData();
            }
            if (data.integralList.items == null) {
                data.integralList.items = new ArrayList<IntegralItemData>();
                removeDivider();
            } else {
                MyListView listView = getListView();
                listView.setDivider(new ColorDrawable(getResources().getColor(R.color.fh30_e3dfdf_color)));
                getListView().setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
            }
            // Page 1 or the first load replaces the cache and other pages append to it, so pages
            // of 20 and 15 items leave 35 items in cachedData.
            if (cachedData == null || pageParam.pageNumber == 1) {
                cachedData = data;
            } else {
                cachedData.integralList.items.addAll(data.integralList.items);
            }
            setData(cachedData.integralList.items);
            clearContainer();
        }
    }


    @Override
    public void onItemClick(View parent, View v, int position, long id) {

    }

    @Override
    public void onResume() {
        // Every resume, including the first, fetches again from page 1.
        reloadData();
        super.onResume();
    }

    @Override
    public void updataMessage(PadMessage resMergeId) {
        // Only result code 3 is handled: its body is the loaded Bitmap, and the request's target
        // is the ImageView to fill.
        PadMessage mergeId = BitmapLoader.requestMessageOf(resMergeId);
        ResponseData response = BitmapLoader.extractResponse(resMergeId);
        switch (response.code) {
            case 3:
                if (activity.isDestroy()) break;
                final Bitmap bp = (Bitmap) response.body;
                final ImageView iv = (ImageView) mergeId.target;
                activity.runOnUiThread(new ImageSetter(this,bp,iv));
                break;
            default:
        }
    }

    @Override
    public void reloadData() {
        if (pageParam == null) {
            pageParam = new BaseNetResponseHelp.BaseParams();
        }
        // Resetting to 1 also makes the next updateItem replace cachedData rather than append to
        // it.
        pageParam.pageNumber = 1;
        requestData();
    }

    private void requestData() {
        // The loading view is shown only when nothing is on screen yet, so refreshes keep the
        // current list visible.
        if (!hasData()) {
            showLoading();
        }
        BaseNetResponseHelp.BaseParams pageParam = this.pageParam;
        // The returned NetTask is kept so that onReleaseSource can cancel a pending request.
        requestHandle = netHelper.getScoreInfo(pageParam, responseHandler, null);
    }

    @Override
    protected boolean hasData() {
        if (cachedData != null) {
            return true;
        } else {
            return super.hasData();
        }
    }

    /**
     * Returns true only after it has requested the next page. total must parse as an integer, and
     * with no cache it counts as 0, which leads to the last-page path. With total 45 on page 2, 45
     * < 41 is false, so page 3 is requested; on page 3, 45 < 61 shows the last-page toast.
     */
    @Override
    public boolean hasNextPage() {
        if (pageParam != null) {
            int pageTotal = 0;
            if (cachedData != null) {
                pageTotal = Integer.parseInt(cachedData.total);
            }
            int currentPage = pageParam.pageNumber;
            int pageSize = 20;
            if (pageTotal < currentPage * pageSize + 1) {
                activity.showToast(R.string.content_lastpage);
                showLastPage();
            } else {
                pageParam.pageNumber += 1;
                requestData();
                return true;
            }
        }
        return false;
    }

    @Override
    public BaseListHolder<IntegralItemData> createHolder() {
        return new ItemHolder();
    }

    private class ItemHolder extends BaseListHolder<IntegralItemData> {

        private TextView typeView;
        private TextView timeView;
        private TextView amountView;

        @Override
        public void bindItem(IntegralItemData item, int position, View convertView) {
            typeView.setText(item.showType);
            timeView.setText(item.createTime);
            // amount must parse as an integer. Positive values get a plus sign and one colour,
            // while zero and negatives show unchanged in the other, so 5 shows as +5 and -3 as -3.
            if (Integer.parseInt(item.amount) > 0) {
                amountView.setText("+"+item.amount);
                amountView.setTextColor(Color.parseColor("#FF6347"));
            } else {
                amountView.setText(item.amount);
                amountView.setTextColor(Color.parseColor("#5FBE00"));
            }
        }

        @Override
        public View getHolderView(ViewGroup convertView, int position) {
            View view = LayoutInflater.from(activity).inflate(R.layout.fh52_wode_my_integral_list_item, convertView, false);
            typeView = (TextView) view.findViewById(R.id.fh52_my_integral_show_type);
            timeView = (TextView) view.findViewById(R.id.fh52_my_integral_create_time);
            amountView = (TextView) view.findViewById(R.id.fh52_my_integral_amount);
            return view;
        }
    }

    @Override
    public void onReleaseSource() {
        super.onReleaseSource();
        // Cancels any request still in flight and drops the handle.
        if (requestHandle != null) {
            requestHandle.cancel();
            requestHandle = null;
        }
    }

}
