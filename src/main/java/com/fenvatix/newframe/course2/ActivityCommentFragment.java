/*
 * Shows the rating, comment count and comment list for one activity, all taken from the
 * ActivityInfoData passed to the constructor. onCreateView finds the views and wires the add and
 * more buttons to listeners that read activityData back from this fragment. It then decides
 * whether the add area is shown and binds the data in one pass.
 */
package com.fenvatix.newframe.course2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenvatix.baseData.activity.ActivityInfoData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.adapter.TradeRateAdapter;
import com.fenvatix.newframe.party.base.LoadingBaseFragment;
import com.fenvatix.newframe.view.ListViewForScrollView;
import com.drasaVel.appinfo.LoginInfo;
import com.drasaVel.appinfo.RequestSigner;
import com.umeng.analytics.MobclickAgent;

public class ActivityCommentFragment extends LoadingBaseFragment {
    private View rootView;
    private RatingBar ratingBar;
    private TextView tradeNumText;
    private ListViewForScrollView commentList;
    private Button addButton;
    private Button moreButton;
    private LinearLayout addLayout;
    /**
     * Package-private so ActivityCommentAddListener and ActivityCommentMoreListener can read it;
     * it stays null with the no-argument constructor, in which case nothing is bound and neither
     * listener opens a rating screen.
     */
    ActivityInfoData activityData;

    public ActivityCommentFragment() {
    }

    public ActivityCommentFragment(ActivityInfoData data) {
        this.activityData = data;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_event_comment, null);

        ratingBar = (RatingBar) rootView.findViewById(R.id.rtb_szjj_activity_trade_rate);
        tradeNumText = (TextView) rootView.findViewById(R.id.tv_activity_trade_num);
        commentList = (ListViewForScrollView) rootView.findViewById(R.id.lv_activity50_trade_listview);
        addButton = (Button) rootView.findViewById(R.id.btn_activity_trade_add);
        moreButton = (Button) rootView.findViewById(R.id.btn_activity_trade_more);
        addLayout = (LinearLayout) rootView.findViewById(R.id.ll_trade_add);

        addButton.setOnClickListener(new ActivityCommentAddListener(this));

        // Hidden first, then shown only when login info exists and the user role is neither "2"
        // nor "3"; with no login info it stays hidden.
        addLayout.setVisibility(View.GONE);

        LoginInfo loginInfo = RequestSigner.getLoginInfo();
        if (loginInfo != null &&
                !"2".equals(loginInfo.getUserRole()) &&
                !"3".equals(loginInfo.getUserRole())) {
            addLayout.setVisibility(View.VISIBLE);
        }

        moreButton.setOnClickListener(new ActivityCommentMoreListener(this));

        bindCommentData();

        return rootView;
    }

    private void bindCommentData() {
        if (activityData != null) {
            // creditRate and traderateTotal are parsed as numbers, so a non-numeric value throws
            // NumberFormatException here.
            ratingBar.setRating(Float.parseFloat(activityData.activityItem.creditRate));

            tradeNumText.setText(String.format(getActivity().getResources().getString(R.string.szjj_trader_count), activityData.traderateTotal));

            // A count below 1 greys out the more button without setting an adapter. For example,
            // "3" shows the list but still disables more, while "5" or above keeps more enabled
            // with the green background.
            if (Integer.parseInt(activityData.traderateTotal) < 1) {
                disableMoreButton();
            } else {
                TradeRateAdapter adapter = new TradeRateAdapter(getActivity(), activityData.traderateList);
                commentList.setAdapter(adapter);

                if (1 <= Integer.parseInt(activityData.traderateTotal) && Integer.parseInt(activityData.traderateTotal) < 5) {
                    disableMoreButton();
                } else if (5 <= Integer.parseInt(activityData.traderateTotal)) {
                    moreButton.setBackgroundResource(R.drawable.szjj_angle4_78d29c_rect_default);
                }
            }
        }
    }

    /**
     * Greys the more button's background and text and disables it, so its listener can no longer
     * fire.
     */
    private void disableMoreButton() {
        moreButton.setBackgroundResource(R.drawable.selector_gray);
        moreButton.setTextColor(Color.GRAY);
        moreButton.setEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(getActivity(), "ActivityEvaluation");
    }
}
