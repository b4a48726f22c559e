/*
 * Draws the bottom tab bar and highlights the selected tab. The host installs a TabSelectListener,
 * and every tab view shares one TabClickListener. onCreateView finds the views before wiring
 * clicks and selecting tab 0. The year-card tab is visible only for roles other than 2 and 3.
 * Indices map as 0 home, 1 friends, 2 year card, 3 top title and 4 wode, matching the indices
 * NewMainTabActivity resolves to fragments.
 */
package com.fenvatix.newframe.maintab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.http.client.HttpRequest;
import com.fenvatix.familyeducation.R;
import com.fenvatix.moduleInstitution.redpaper.RedPaperApi;
import com.fenvatix.newframe.fragment.base.BaseFragment;
import com.fenvatix.newframe.http.RequestParams;
import com.drasaVel.manager.LoginManager;

public class TabFragment extends BaseFragment {

    /**
     * Callback the host registers to learn which tab index was chosen.
     */
    public interface TabSelectListener {
        void onTabSelected(int i);
    }

    private View rootView;
    private TextView homeText;
    private TextView friendsText;
    private TextView topTitleText;
    View homeTab;
    View friendsTab;
    View topTitleTab;
    View yearCardTab;
    private View wodeTab;
    View newMessageIcon;
    TabSelectListener tabListener;
    private int normalColor;
    private int selectedColor;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the returned view is attached by the fragment manager.
        rootView = inflater.inflate(R.layout.fh20_tabs_fragment, null);

        // The order matters: initViews finds the tab views that setClickListeners and initData
        // then use.
        initViews();
        setClickListeners();
        initData();
        return rootView;
    }

    protected void setClickListeners() {
        homeTab.setOnClickListener(tabClickListener);
        friendsTab.setOnClickListener(tabClickListener);
        yearCardTab.setOnClickListener(tabClickListener);
        topTitleTab.setOnClickListener(tabClickListener);
        wodeTab.setOnClickListener(tabClickListener);
    }

    @Override
    protected void initData() {

        // The colors are read before selectTab(0) because selectTab paints with them. selectTab is
        // also where homeText, friendsText and topTitleText are first assigned, so the set*Tab
        // methods require it to have run.
        normalColor = getResources().getColor(R.color.fh54_afafaf_color);
        selectedColor = getResources().getColor(R.color.green);
        selectTab(0);
    }

    protected void initViews() {

        yearCardTab = rootView.findViewById(R.id.ll_tab_yearcard);
        int role = LoginManager.getInstance().getUserRole();
        if (role != 2 && role != 3) {
            yearCardTab.setVisibility(View.VISIBLE);
        } else {
            yearCardTab.setVisibility(View.GONE);
        }
        homeTab = rootView.findViewById(R.id.fh20_tabs_home_group);
        friendsTab = rootView.findViewById(R.id.fh20_tabs_friends_group);
        topTitleTab = rootView.findViewById(R.id.fh20_tabs_topTitle_group);
        wodeTab = rootView.findViewById(R.id.fh20_tabs_wode_group);
        newMessageIcon = rootView.findViewById(R.id.fh30_new_message_icon);
    }


    /**
     * This listener is created with the fragment instance, so it already exists when
     * setClickListeners runs.
     */
    View.OnClickListener tabClickListener = new TabClickListener(this);

    public void setTabListener(TabSelectListener tabListener) {
        this.tabListener = tabListener;
    }

    /**
     * homeText must already have been assigned by an earlier selectTab call.
     */
    public void setHomeTab(String title, int drawableId) {
        homeText.setText(title);
        ((ImageView) rootView.findViewById(R.id.fh20_tabs_home_select)).setImageResource(drawableId);
    }

    public void setFriendsTab(String title, int drawableId) {
        friendsText.setText(title);
        ((ImageView) rootView.findViewById(R.id.fh20_tabs_friends_select)).setImageResource(drawableId);
    }

    public void setTopTitleTab(String title, int drawableId) {
        topTitleText.setText(title);
        ((ImageView) rootView.findViewById(R.id.fh20_tabs_topTitle_select)).setImageResource(drawableId);
    }

    /**
     * Every tab is first reset to unselected and the normal color, and then only the tab for the
     * given index is marked; an index outside 0..4 leaves every tab unselected. The year-card tab
     * has no text recolored, and home and friends also toggle separate icon views.
     */
    public void selectTab(int index) {

        homeTab.setSelected(false);
        homeText = (TextView) homeTab.findViewById(R.id.fh20_tabs_home_text);
        homeText.setTextColor(normalColor);
        friendsTab.setSelected(false);
        friendsText = (TextView) friendsTab.findViewById(R.id.fh20_tabs_friends_text);
        friendsText.setTextColor(normalColor);
        topTitleTab.setSelected(false);
        topTitleText = (TextView) topTitleTab.findViewById(R.id.fh20_tabs_topTitle_text);
        topTitleText.setTextColor(normalColor);
        yearCardTab.setSelected(false);
        wodeTab.setSelected(false);
        TextView wodeText = (TextView) wodeTab.findViewById(R.id.fh20_tabs_wode_text);
        wodeText.setTextColor(normalColor);

        View view_homeSelect = rootView.findViewById(R.id.fh20_tabs_home_select);
        view_homeSelect.setSelected(false);
        View view_friendsSelect = rootView.findViewById(R.id.fh20_tabs_friends_select);
        view_friendsSelect.setSelected(false);

        switch (index) {
            case 0:
                view_homeSelect.setSelected(true);
                homeText.setTextColor(selectedColor);
                break;
            case 1:
                view_friendsSelect.setSelected(true);
                friendsText.setTextColor(selectedColor);
                break;
            case 2:
                yearCardTab.setSelected(true);
                break;
            case 3:
                topTitleTab.setSelected(true);
                topTitleText.setTextColor(selectedColor);
                break;
            case 4:
                wodeTab.setSelected(true);
                wodeText.setTextColor(selectedColor);
                break;
        }
    }

    public void updateMessageIcon() {
        // Looked up again before use; if the layout has no icon view, no request is sent.
        newMessageIcon = rootView.findViewById(R.id.fh30_new_message_icon);
        if (newMessageIcon == null) return;
        new RequestParams().send(HttpRequest.HttpMethod.POST, RedPaperApi.getNewMessageUrl(), new NewMessageCallback(this));
    }
}
