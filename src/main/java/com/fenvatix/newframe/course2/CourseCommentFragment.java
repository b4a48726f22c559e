/*
 * Shows a course's rating, comment count and comment list. Unlike the activity version,
 * onCreateView only finds the views, wires the add and more buttons to listeners that read
 * courseData from this fragment, and sets the add area's visibility. The data is bound later when
 * onResult is called, so onResult must follow onCreateView.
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

import com.fenvatix.baseData.course.SearchCoursesInfo;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.adapter.TradeRateAdapter;
import com.fenvatix.newframe.party.base.LoadingBaseFragment;
import com.fenvatix.newframe.party.callback.ResultCallback;
import com.fenvatix.newframe.view.ListViewForScrollView;
import com.drasaVel.appinfo.LoginInfo;
import com.drasaVel.appinfo.RequestSigner;
import com.umeng.analytics.MobclickAgent;

public class CourseCommentFragment extends LoadingBaseFragment implements ResultCallback {
    private View rootView;
    private RatingBar ratingBar;
    private TextView tradeNumText;
    private ListViewForScrollView commentList;
    private Button addButton;
    private Button moreButton;
    private LinearLayout addLayout;
    /**
     * Package-private so the two listeners can read it; it is null until onResult runs, and null
     * again if onResult receives null.
     */
    SearchCoursesInfo courseData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_event_comment, null);

        ratingBar = (RatingBar) rootView.findViewById(R.id.rtb_szjj_activity_trade_rate);
        tradeNumText = (TextView) rootView.findViewById(R.id.tv_activity_trade_num);
        commentList = (ListViewForScrollView) rootView.findViewById(R.id.lv_activity50_trade_listview);
        addButton = (Button) rootView.findViewById(R.id.btn_activity_trade_add);
        moreButton = (Button) rootView.findViewById(R.id.btn_activity_trade_more);
        addLayout = (LinearLayout) rootView.findViewById(R.id.ll_trade_add);

        addButton.setOnClickListener(new CourseCommentAddListener(this));

        // The add area is shown only when login info exists and the role is neither "2" nor "3".
        addLayout.setVisibility(View.GONE);

        LoginInfo loginInfo = RequestSigner.getLoginInfo();
        if (loginInfo != null &&
                !"2".equals(loginInfo.getUserRole()) &&
                !"3".equals(loginInfo.getUserRole())) {
            addLayout.setVisibility(View.VISIBLE);
        }

        moreButton.setOnClickListener(new CourseCommentMoreListener(this));

        return rootView;
    }

    @Override
    public void onResult(SearchCoursesInfo data) {
        courseData = data;
        if (data != null) {
            // data.coursesInfo must be non-null and creditRate must be numeric, otherwise
            // parseFloat throws.
            ratingBar.setRating(Float.parseFloat(data.coursesInfo.creditRate));

            tradeNumText.setText(String.format(getActivity().getResources().getString(R.string.szjj_trader_count), data.traderateTotal));

            // The digits-only check guards the parseInt calls below: null, "", "-1" and "abc" all
            // disable the more button without setting an adapter, and so does "0".
            if (courseData.traderateTotal == null || !courseData.traderateTotal.matches("\\d+") || Integer.parseInt(courseData.traderateTotal) < 1) {
                disableMoreButton();
            } else {
                TradeRateAdapter adapter = new TradeRateAdapter(getActivity(), courseData.traderates);
                commentList.setAdapter(adapter);

                // For example, "3" shows the list but disables more, while "5" or more keeps more
                // enabled with the green background, matching the threshold in
                // CourseCommentMoreListener.
                if (1 <= Integer.parseInt(courseData.traderateTotal) && Integer.parseInt(courseData.traderateTotal) < 5) {
                    disableMoreButton();
                } else if (5 <= Integer.parseInt(courseData.traderateTotal)) {
                    moreButton.setBackgroundResource(R.drawable.szjj_angle4_78d29c_rect_default);
                }
            }
        }
    }

    /**
     * Greys out and disables the more button so its listener cannot fire.
     */
    private void disableMoreButton() {
        moreButton.setBackgroundResource(R.drawable.selector_gray);
        moreButton.setTextColor(Color.GRAY);
        moreButton.setEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(getActivity(), "ClassEvaluation");
    }
}
