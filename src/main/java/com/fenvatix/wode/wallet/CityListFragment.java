/*
 * Lists the cities of one province, passed as a Parcelable CityBean, and returns the one the user
 * taps. The cities come from the local CityProvider rather than the network: loadData is empty,
 * refresh is disabled, and initRefreshView fills the list once from onActivityCreated. Each row
 * hides its more_layout and returns its city through CityItemClickListener. When the provider
 * returns no list for the province, a single entry built from the province's own fields is offered
 * instead.
 */
package com.fenvatix.wode.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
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

public class CityListFragment extends BaseScrollViewFragment {
    private final String tag = CityListFragment.class.getName();
    public static final String PROVINCE = "province";
    private PageFrame contentHelper;
    private View contentView;
    private LayoutInflater inflater;
    private PersonCenterNetResponseHelp netHelper;
    private Handler handler = new CityListHandler(this);
    private CityBean province;

    public static CityListFragment newInstance(Parcelable province) {
        CityListFragment fragment = new CityListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(PROVINCE, province);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(activity);
        if (null == netHelper) {
            netHelper = new PersonCenterNetResponseHelp(activity);
        }
        province = getArguments().getParcelable(PROVINCE);
        if (null == province) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentHelper = PageFrame.create(activity, inflater, container);
        View view = super.onCreateView(inflater, contentHelper.getContentGroupView(), savedInstanceState);
        contentHelper.getContentGroupView().addView(view);
        return contentHelper.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        contentHelper.setCenterTitleRes(R.string.fh53_province_city_list_title);
        contentHelper.setLeftBackButton(new CityListBackListener(this));
        PullToRefreshScrollView refreshView = getRefreshView();
        // Reuses the bank list's layout, so its content_layout holds the city rows.
        contentView = activity.getLayoutInflater().inflate(R.layout.fh53_bank_area_layout, refreshView, true);
        setBackground(R.color.white);
        disableRefresh();
        initRefreshView();
    }

    /**
     * Guarded by isDestroy; shows the refresh view and the content before building rows.
     */
    private void initRefreshView() {
        if (!activity.isDestroy()) {
            showRefreshView();
            contentHelper.showContentOnly();
            // Without a province argument there is nothing to query, and the no-content view is
            // shown.
            if (null != province) {
                ArrayList<CityBean> cityList = CityProvider.queryChildCities(activity.getContentResolver(), province.code, true);
                if (null == cityList) {
                    // no stored cities for this province: offer the province itself as a city entry
                    cityList = new ArrayList<CityBean>();
                    // The fallback code is the province code plus 100, written as a decimal
                    // string; for example, "110000" gives "110100".
                    String cityFilter = "" + (Integer.parseInt(province.code) + 100);
                    cityList.add(new CityBean("" + cityFilter, "3", province.name, province.code, province.pinyin, province.firstLetter, province.latitude, province.longitude));
                }

                LinearLayout contentLayout = (LinearLayout) contentView.findViewById(R.id.content_layout);
                contentLayout.removeAllViews();
                // Only a null result gets the fallback; an empty list from the provider still ends
                // in showNoContent.
                if (null != cityList && cityList.size() > 0) {
                    if (null == inflater) {
                        inflater = LayoutInflater.from(activity);
                    }
                    for (int i = 0; i < cityList.size(); i++) {
                        CityBean cityValue = cityList.get(i);
                        // Each row is inflated without a parent and bound to its own CityBean, so
                        // a tap returns the matching city.
                        View bankView = inflater.inflate(R.layout.fh53_bank_area_item, null);
                        bankView.findViewById(R.id.more_layout).setVisibility(View.GONE);
                        ((TextView) bankView.findViewById(R.id.name_textview)).setText(cityValue.name);
                        bankView.setOnClickListener(new CityItemClickListener(this, cityValue));
                        contentLayout.addView(bankView);
                    }
                } else {
                    showNoContent();
                }
            } else {
                showNoContent();
            }
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean hasData() {
        // Always false, since the list is built directly rather than through a data load.
        return false;
    }

    @Override
    public void onReleaseSource() {
    }
}
