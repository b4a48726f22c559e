/*
 * Wraps the inherited news list in a page frame whose content is a search bar, with the list
 * placed inside the bar's group. It also ties the list to the sliding flipper in the host
 * activity. A category pick reloads the list and slides the flipper, and the back button and list
 * taps also move the flipper.
 */
package com.fenvatix.zixun.homeFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.slideview.FlipperLayout;
import com.fenvatix.wode.city.Ciyt_SchoolChooseActivity;
import com.drasaVel.appinfo.SettingStore;
import com.obvivo.PageFrame;

/**
 * Home news list in the flipper's content group; each category pick arrives through setCategory.
 */
public class NesListFragment extends NewsListFragment {
	public final String className = "com.fenvatix.zixun.homeFragment.NesListFragment";
	private View searchView;
	private PageFrame pageLayout;
	FlipperLayout flipper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flipper is part of the root fragment's layout in the same activity, so this lookup
        // needs that layout to be attached first.
        flipper = (FlipperLayout) hostActivity.findViewById(R.id.fh20_zixun_home_grpup);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageLayout = PageFrame.create(hostActivity, inflater, container);
        searchView = inflater.inflate(R.layout.fh30_layout_jiajiao_search_item, pageLayout.getContentGroupView(), false);
        pageLayout.showContent(searchView);
        ViewGroup group = (ViewGroup) searchView.findViewById(R.id.fh30_layout_jiajiao_group);
        // The base list view is inflated into the search layout's group rather than straight into
        // the page frame.
        group.addView(super.onCreateView(inflater, group, savedInstanceState));
        return pageLayout.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // No request is made here; the loading view stays until setCategory reaches reloadData.
        showLoading();
        pageLayout.hideLeftText();
        pageLayout.setCenterTitleRes(R.string.fh20_zixun_newslist_title);
        pageLayout.setLeftBackButton(new SearchBackClickListener(this));
        TextView t = (TextView) searchView.findViewById(R.id.fh30_layout_search_hint);
        t.setText(R.string.fh40_search_zixun_hint);
        searchView.findViewById(R.id.fh30_input_group).setOnClickListener(new SearchClickListener2(this));
    }

    final void openSearch() {
        Ciyt_SchoolChooseActivity.startZixunSearch(hostActivity);
    }

    @Override
    public void onItemClick(View paramView1, View paramView2, int paramInt, long paramLong) {
        super.onItemClick(paramView1, paramView2, paramInt, paramLong);
        if (flipper != null) {
            flipper.slideMoveLeft();
        }
    }

    @Override
    public void setCategory(String category) {
        super.setCategory(category);
        if (!SettingStore.getInstance().isZixunHelp()) {
            // first time: show the category panel briefly, then slide back
            flipper.slideMoveRight();
            // 3000 ms later SearchHintRunnable marks the help as shown and slides the flipper
            // back, unless the fragment has been destroyed by then.
            flipper.postDelayed(new SearchHintRunnable(this), 3000l);

        } else {
            flipper.slideMoveLeft();
        }

    }

    @Override
    public void onNoMoreData() {
        super.onNoMoreData();

    }
}
