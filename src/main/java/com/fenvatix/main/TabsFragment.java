/*
 * Bottom tab bar with four groups (home, friends, topTitle, wode) that highlights the chosen tab
 * and reports its index to an OnTabSelectedListener. onCreate builds the network helper.
 * onCreateView then inflates the layout, wires one TabClickListener to every group and, if a user
 * id is stored, requests a chat token whose reply goes to ChatTokenHandler. refreshMessageIcon
 * asks the server for the red-prompt state and lets MessageIconCallback toggle the message dot.
 * Until showTab supplies a listener, selections only change the styles.
 */
package com.fenvatix.main;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.familyeducation.R;
import com.fenvatix.moduleInstitution.redpaper.RedPaperUrls;
import com.fenvatix.net.NetResponseHelp.CommNetResponseHelp;
import com.fenvatix.newframe.net.ApiRequest;
import com.drasaVel.appinfo.SettingStore;

public class TabsFragment extends MyFragment {
    public final String TAG = "com.fenvatix.main.TabsFragment";
    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

    /**
     * Set only by showTab; while it is null, selectTab restyles the tabs but notifies nobody.
     */
    private OnTabSelectedListener tabListener;
    private View rootView;
    private CommNetResponseHelp netHelper;
    /**
     * Created at field initialisation, so it is bound to the thread that creates the fragment; it
     * receives the token reply requested in bindTabViews.
     */
    private Handler handler = new ChatTokenHandler(this);
     /**
      * 消息提示
      */
     View messageIcon;
    /**
     * Needs onCreateView to have run, since it reads rootView; it looks the icon up again on each
     * call, and if the layout lacks the icon no request is sent.
     */
    public void refreshMessageIcon(){
        messageIcon = rootView.findViewById(R.id.fh30_new_message_icon);
        if(messageIcon != null) {
            ApiRequest request = new ApiRequest();
            // The reply arrives later in MessageIconCallback, which sets messageIcon's visibility
            // at that time.
            request.execute(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, RedPaperUrls.getMyRedPromptUrl(), new MessageIconCallback(this));
        }
    }


    /**
     * Stores the listener before selecting, so this one call both highlights the tab and notifies
     * the listener of the index.
     */
    public void showTab(OnTabSelectedListener listener, int index) {
        tabListener = listener;
        selectTab(index);
    }


    @Override
	public void onReleaseSource() {
		
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyFragmentActivity activity = (MyFragmentActivity) getActivity();
        // netHelper must exist before onCreateView, because bindTabViews uses it for the token
        // request.
        netHelper = new CommNetResponseHelp(activity);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {

        // rootView is kept because refreshMessageIcon and updateTabStyles look their views up from
        // it later.
        rootView = inflater.inflate(R.layout.fh20_tabs_fragment, container, false);
        bindTabViews(rootView);

        return rootView;
    }

    private void bindTabViews(View rootView) {
        View homeGroup = rootView.findViewById(R.id.fh20_tabs_home_group);
        View friendsGroup = rootView.findViewById(R.id.fh20_tabs_friends_group);
        View topTitleGroup = rootView.findViewById(R.id.fh20_tabs_topTitle_group);
        View wodeGroup = rootView.findViewById(R.id.fh20_tabs_wode_group);
        // One listener serves all four groups; wodeGroup is not passed in, so it falls to the
        // listener's last branch as index 3.
        TabClickListener listener = new TabClickListener(this, homeGroup, friendsGroup, topTitleGroup);
        homeGroup.setOnClickListener(listener);
        friendsGroup.setOnClickListener(listener);
        topTitleGroup.setOnClickListener(listener);
        wodeGroup.setOnClickListener(listener);
        // With a null or empty id the request is skipped, so ChatTokenHandler never runs and no IM
        // connection starts from here.
        String userId = SettingStore.getInstance().getUserId();
        //已登录时请求聊天token
        if(userId != null && !userId.isEmpty()){
            netHelper.requestToken(handler,null);
        }
    }

    /**
     * Styles are updated before the listener is told, so the new tab is already highlighted when
     * the listener reacts.
     */
    public void selectTab(int index) {
        updateTabStyles(index);
        if (tabListener != null) {
            tabListener.onTabSelected(index);
        }
    }

    /**
     * Resets every group, its text colour and its select marker to the normal state, then marks
     * only the chosen tab; an index outside 0 to 3 leaves all four unselected.
     */
    private void updateTabStyles(int index) {
        // Both values are resolved colours from getColor, passed directly to setTextColor.
        int normalColorId = getResources().getColor(R.color.fh54_afafaf_color);
        int selectedColorId = getResources().getColor(R.color.fh20_66b700_color);
        View homeGroup = rootView.findViewById(R.id.fh20_tabs_home_group);
        homeGroup.setSelected(false);
        TextView homeText = (TextView)homeGroup.findViewById(R.id.fh20_tabs_home_text);
        homeText.setTextColor(normalColorId);
        View friendsGroup = rootView.findViewById(R.id.fh20_tabs_friends_group);
        friendsGroup.setSelected(false);
        TextView friendsText = (TextView)friendsGroup.findViewById(R.id.fh20_tabs_friends_text);
        friendsText.setTextColor(normalColorId);
        View topTitleGroup = rootView.findViewById(R.id.fh20_tabs_topTitle_group);
        topTitleGroup.setSelected(false);
        TextView topTitleText = (TextView) topTitleGroup.findViewById(R.id.fh20_tabs_topTitle_text);
        topTitleText.setTextColor(normalColorId);
        View wodeGroup = rootView.findViewById(R.id.fh20_tabs_wode_group);
        wodeGroup.setSelected(false);
        TextView wodeText = (TextView) wodeGroup.findViewById(R.id.fh20_tabs_wode_text);
        wodeText.setTextColor(normalColorId);

        // The select markers are separate views from the groups, so they need their own reset.
        View homeSelect = rootView.findViewById(R.id.fh20_tabs_home_select);
        homeSelect.setSelected(false);
        View friendsSelect = rootView.findViewById(R.id.fh20_tabs_friends_select);
        friendsSelect.setSelected(false);
        View topTitleSelect = rootView.findViewById(R.id.fh20_tabs_topTitle_select);
        topTitleSelect.setSelected(false);
        View wodeSelect = rootView.findViewById(R.id.fh20_tabs_wode_select);
        wodeSelect.setSelected(false);

        switch (index) {
            case 0:
                homeSelect.setSelected(true);
                homeGroup.setSelected(true);
                homeText.setTextColor(selectedColorId);
                break;
            case 1:
                friendsSelect.setSelected(true);
                friendsGroup.setSelected(true);
                friendsText.setTextColor(selectedColorId);
                break;
            case 2:
                topTitleSelect.setSelected(true);
                topTitleGroup.setSelected(true);
                topTitleText.setTextColor(selectedColorId);
                break;
            case 3:
                wodeSelect.setSelected(true);
                wodeGroup.setSelected(true);
                wodeText.setTextColor(selectedColorId);
                break;
            default:
                break;
        }
    }
}
