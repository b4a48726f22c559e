/*
 * Shows an institution's home page inside a PageFrame. onCreateView builds the hierarchy and looks
 * up its views, and onActivityCreated shows the loading state and posts the home-page request.
 * InstitutionDataCallback stores the parsed response in info, refills courses and calls
 * refreshViews, which fills the ad area, sales figures and verify badge and binds the click
 * listeners. The listener and callback classes read info, courses, mainActivity and pageHelper
 * directly through package-private fields, so those fields are the state shared with them.
 */
package com.fenvatix.main.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.baseData.channel.ChannelHomeItem;
import com.fenvatix.baseData.channel.ChannelInstitutionHomePage;
import com.fenvatix.familyeducation.R;
import com.fenvatix.main.MainTabelActivity;
import com.fenvatix.modulepay.ui.PlaceOrderActivity;
import com.fenvatix.net.response.ChannelUrls;
import com.fenvatix.newframe.adapter.ManagementItemAdapter;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.view.BadgeView;
import com.fenvatix.newframe.maintab.strategy.view.MyGridView;
import com.fenvatix.util.input.KeyboardUtils;
import com.fenvatix.deeplink.LinkRouter;
import com.fenvatix.zixun.advert.AdVertViewManager;
import com.lidroid.xutils.http.client.HttpRequest;
import com.obvivo.PageFrame;

import java.util.ArrayList;
import java.util.List;

public class InstitutionManagerFragment extends MyFragment {

    /**
     * Set in onCreate by casting the host activity, so the fragment must be attached to a
     * MainTabelActivity; the listener classes read it directly.
     */
    MainTabelActivity mainActivity;

    PageFrame pageHelper;

    private View rootView;

    private AdVertViewManager adCarousel;

    private TextView todaySalesView;

    private TextView totalSalesView;

    private BadgeView badge;

    private View verifyRow;

    private MyGridView courseGrid;

    private EditText verifyCodeInput;

    private TextView checkVerifyButton;

    private Button rightButton;

    private Button middleButton;

    private ImageView verifyCodeImage;

    private ViewGroup adGroup;

    /**
     * Null until the first successful response; refreshViews reads it without a check, so it must
     * run only after a load has succeeded.
     */
    ChannelInstitutionHomePage info;

    /**
     * The same list instance is given to the adapter in initViews, so the callback clears and
     * refills it in place instead of replacing it.
     */
    List<ChannelHomeItem> courses = new ArrayList<>();

    ManagementItemAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainActivity = (MainTabelActivity) getActivity();
    }

    @Override
    public void onReleaseSource() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The frame owns the root view and switches it between loading, retry and content; its
        // header is hidden and the layout becomes the content.
        pageHelper = PageFrame.create(mainActivity, inflater, container);
        pageHelper.getHeaderView().setVisibility(View.GONE);
        pageHelper.showContentById(R.layout.fh55_home_institution_manager);

        rootView = pageHelper.getRootView();

        initViews();

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loading covers the page until InstitutionDataCallback swaps it for the content or the
        // retry view.
        pageHelper.showLoading();
        loadData();
    }

    private void loadData() {
        ApiRequest request = new ApiRequest();
        request.execute(
                HttpRequest.HttpMethod.POST,
                ChannelUrls.getInstitutionHomePage(),
                new InstitutionDataCallback(this)
        );
    }

    /**
     * Reads only info, so it must follow a successful parse; each call rewrites all figures from
     * the latest response.
     */
    final void refreshViews() {
        // The ad manager is created on the first response that carries ads and reused later; a
        // response without ads leaves the ad group's visibility unchanged.
        if(info.adObject != null) {
            adGroup.setVisibility(View.VISIBLE);
            if(adCarousel == null)
                adCarousel = new AdVertViewManager(adGroup, (MainTabelActivity) getActivity());
            adCarousel.setData(info.adObject);
        }
        todaySalesView.setText("￥" + info.todaySalesNum);
        totalSalesView.setText("￥" + info.allSalesNum);
        // A null or empty verify count is shown on the badge as 0.
        badge.setText(TextUtils.isEmpty(info.verifyOrderNum) ? "0" : info.verifyOrderNum);
        badge.show();
        badge.setTextSize(10);
        // The course grid, verify row and check button get listeners only here, so taps on them do
        // nothing until the first load succeeds; each refresh replaces the previous listeners.
        bindListeners();
    }

    private void bindListeners() {
        courseGrid.setOnItemClickListener(new CourseItemClickListener(this));

        verifyRow.setOnClickListener(new CheckCodeClickListener(this));

        checkVerifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitVerifyCode();
            }
        });
    }

    /**
     * Rejects an empty entry with a toast; otherwise it copies the code to a string, hides the
     * keyboard, clears the box and opens the consume-result screen with that code.
     */
    final void submitVerifyCode() {
        if (TextUtils.isEmpty(((EditText) rootView.findViewById(R.id.fh55_manager_input_verify_code)).getText())) {
            Toast.makeText(mainActivity, R.string.fh43_check_consumcode_no, Toast.LENGTH_SHORT).show();
            return;
        }
        // The text is copied before the box is cleared, so the code passed on is the entered one.
        String code = ((EditText) rootView.findViewById(R.id.fh55_manager_input_verify_code)).getText().toString();
        KeyboardUtils.hideSoftInput(mainActivity);
        ((EditText) rootView.findViewById(R.id.fh55_manager_input_verify_code)).setText("");
        PlaceOrderActivity.startCheckConsumeResult(mainActivity, code);
    }

    /**
     * Called from the retry view. The full-page loading state is shown only while nothing has
     * loaded yet; otherwise the request is sent without changing the frame's state.
     */
    final void retryLoad() {
        if (info == null)
            pageHelper.showLoading();
        loadData();
    }

    /**
     * Looks up every view once in the frame's root, shows the middle and right title buttons, and
     * attaches the adapter over the shared courses list.
     */
    private void initViews() {
        middleButton = (Button) rootView.findViewById(R.id.button_middle);
        middleButton.setVisibility(View.VISIBLE);
        middleButton.setText("机构管理");

        rightButton = (Button) rootView.findViewById(R.id.button_right);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("我的页面");
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkRouter.openHrefLink(getActivity(), "kouke://switch?status=1");
            }
        });
        verifyRow = rootView.findViewById(R.id.fh55_rl_check_verify_code);

        adGroup = (ViewGroup) rootView.findViewById(R.id.fh55_home_institution_ad_group);

        verifyCodeImage = (ImageView) rootView.findViewById(R.id.fh55_check_verify_code);
        // Anchored to the verify row; refreshViews later sets its text to the pending verify
        // count.
        badge = new BadgeView(mainActivity, verifyRow);

        todaySalesView = (TextView) rootView.findViewById(R.id.fh55_institution_today_sales);
        totalSalesView = (TextView) rootView.findViewById(R.id.fh55_institution_total_sales);

        verifyCodeInput = (EditText) rootView.findViewById(R.id.fh55_manager_input_verify_code);
        checkVerifyButton = (TextView) rootView.findViewById(R.id.fh55_institution_manager_check_verify);
        courseGrid = (MyGridView) rootView.findViewById(R.id.fh55_institution_manager_gridview);
        // The adapter keeps the courses reference, so notifyDataSetChanged after a refill is
        // enough to redraw the grid.
        adapter = new ManagementItemAdapter(getActivity(), courses);
        courseGrid.setAdapter(adapter);
    }
}
