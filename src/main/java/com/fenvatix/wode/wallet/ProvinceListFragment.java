/*
 * Lists provinces from the local city content provider as tappable rows in a scroll-view fragment,
 * with no network loading and no pull-to-refresh. onActivityCreated inflates the area layout into
 * the refresh view, disables refresh and calls hideRefreshView, which builds the rows. A tapped
 * row opens the city list for that province. When that screen returns result 203, the result is
 * passed on to this activity, which then finishes.
 */
package com.fenvatix.wode.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.BaseScrollViewFragment;
import com.db.city.contentprovider.CityProvider;
import com.db.fenvatix.CityBean;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.PersonCenterNetResponseHelp;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshScrollView;
import com.obvivo.PageFrame;

import java.util.ArrayList;

public class ProvinceListFragment extends BaseScrollViewFragment {

    private final String className = "com.fenvatix.wode.wallet.ProvinceListFragment";
    private PageFrame pageFrame;//返回外部Fragment根布局
    private LayoutInflater inflater;

    private PersonCenterNetResponseHelp netHelper;

    /*****************************下拉刷新****************************/
    private Handler handler = new ProvinceListHandler(this);

    public static ProvinceListFragment newInstance() {
        ProvinceListFragment fragment = new ProvinceListFragment();
        Bundle b = new Bundle();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(activity);
        if (netHelper == null)
            netHelper = new PersonCenterNetResponseHelp(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageFrame = PageFrame.create(activity, inflater, container);
        View view = super.onCreateView(inflater, pageFrame.getContentGroupView(), savedInstanceState);
        pageFrame.getContentGroupView().addView(view);
        return pageFrame.getRootView();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageFrame.setCenterTitleRes(R.string.fh53_province_city_list_title);
        pageFrame.setLeftBackButton(new ProvinceBackClickListener(this));

        PullToRefreshScrollView contentView = getRefreshView();
        // attachToRoot is true, so the area layout is added straight into the refresh view, and
        // the returned view is then used to find the row container.
        bankAreaView = activity.getLayoutInflater().inflate(R.layout.fh53_bank_area_layout, contentView, true);
        setBackground(R.color.white);

        // Refresh is turned off before the rows are built, so the list stays static.
        disableRefresh();
        hideRefreshView();
    }

    private View bankAreaView;

    private void hideRefreshView() {
        // Does nothing if the activity is already destroyed.
        if (activity.isDestroy())
            return;
        showRefreshView();
        pageFrame.showContentOnly();
        //设置数据
        ArrayList<CityBean> cityList = CityProvider.queryProvinces(activity.getContentResolver());

        LinearLayout contentLayout = (LinearLayout) bankAreaView.findViewById(R.id.content_layout);
        // Old rows are removed first, so a repeated call does not add the list twice.
        contentLayout.removeAllViews();

        if (cityList != null && cityList.size() > 0) {
            // onCreate normally sets this; it is rebuilt here in case it is missing.
            if (inflater == null)
                inflater = LayoutInflater.from(activity);
            for (int i = 0; i < cityList.size(); i++) {
                CityBean entity = cityList.get(i);
                View child = inflater.inflate(R.layout.fh53_bank_area_item, null);
                TextView nameView = (TextView) child.findViewById(R.id.name_textview);
                nameView.setText(entity.name);
                // Each row gets its own listener that holds that province's bean.
                child.setOnClickListener(new CityItemClickListener2(this, entity));
                contentLayout.addView(child);
            }
        }else {
            showNoContent();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // finish
        if(resultCode == 203) {
            activity.setResult(resultCode, data);
            activity.finish();
        }
    }

    @Override
    public void onReleaseSource() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected boolean hasData() {
        // Always false, so the base class is told that no data is held.
        return false;
    }
}
