/*
 * Shows the user's points total and two task lists, daily and achievement, as tabs over a pager.
 * onCreate inflates the layout, wires the views and listeners, then posts a request for the task
 * list. IntegralInfoCallback writes the total into integralText and hands each list to the page
 * stored in fragments. IntegralPagerAdapter fills that array as it creates or restores pages.
 * onRestart runs the same request again, so the numbers refresh when the user comes back from
 * another screen.
 */
package com.fenvatix.newframe.integral;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.moduleInstitution.redpaper.RedPaperUrls;
import com.fenvatix.newframe.dialog.LoadingDialog;
import com.fenvatix.newframe.integral.list.IntegralListView;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.view.TabPageIndicator;
import com.lidroid.xutils.http.client.HttpRequest;

public class IntegralActivity extends FragmentActivity {
    public static String TAG = "IntegralActivity";
    private TabPageIndicator tabIndicator;
    private ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;
    TextView integralText;

    private TextView detailText;


    private LinearLayout backLayout;

    /**
     * The titles fix the page count. IntegralInfoCallback sends daily tasks to index 0 and
     * one-time tasks to index 1.
     */
    String[] titles = {"日常任务", "成就任务"};

    /**
     * A slot stays null until the adapter creates or restores that page, so a response that
     * arrives first skips it.
     */
    IntegralListView[] fragments = new IntegralListView[titles.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_integral);
        initViews();
        initListeners();
        loadIntegralInfo();
    }

    private void initViews() {
        tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
        tabIndicator.setViewPager(viewPager);
        viewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        viewPager.setOffscreenPageLimit(0);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        integralText = (TextView) findViewById(R.id.tv_integral);
        detailText = (TextView) findViewById(R.id.tv_detail);
        pagerAdapter = new IntegralPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
    }


    private void initListeners() {
        detailText.setOnClickListener(new IntegralDetailClickListener(this));
        backLayout.setOnClickListener(new IntegralBackClickListener(this));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloading here picks up points earned on screens opened from this one, such as the
        // detail list.
        loadIntegralInfo();
    }

    public void loadIntegralInfo() {
        LoadingDialog loadingDialog = new LoadingDialog(this, R.style.MyDialogStyle);
        ApiRequest request = new ApiRequest();
        // The dialog goes to the callback, which dismisses it on both success and failure.
        request.send(HttpRequest.HttpMethod.POST, RedPaperUrls.getIntegralTaskListUrl(), new IntegralInfoCallback(this, loadingDialog));
        loadingDialog.show();
    }
}
