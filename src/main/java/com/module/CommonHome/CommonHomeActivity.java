/*
 * Home screen that holds two list fragments from the layout (list type 30 on the left, 20 on the
 * right) and switches between them by tab click or fling, with a sliding tab highlight and a
 * rotating page animation. The footer wires a filter toggle, a more-menu button and a lazily
 * inflated pop menu, and starts loading the GPS service. filterParams is shared by toggleFilter,
 * applyFilter and onBackPressed, and currentFragment decides which list a filter reloads. Back
 * presses close the filter first, then the pop menu, and only then ask before exiting.
 */
package com.module.CommonHome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.mysupport.v4.app.MyFragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;
import com.fenvatix.filter.FilterParams;
import com.fenvatix.ui.Animation.RotatePageChangeManager;
import com.module.base.DialogHelper;
import com.module.base.PageHost;
import com.module.base.TitleBar;
import com.fenlaTia.gpsService.GPSInfoService;
import com.drasaVel.config.LoginConfig;
import com.umeng.analytics.MobclickAgent;

public class CommonHomeActivity extends MyFragmentActivity implements PageHost {
    public final String className = "com.module.CommonHome.CommonHomeActivity";
    TitleBar pageManager;
    CommonListFragment currentFragment;
    CommonListFragment leftListFragment;
    CommonListFragment rightListFragment;

    private RotatePageChangeManager pageChangeManager;
    private View content;
    private boolean isLeftSelected = true;
    private DialogHelper dialogHelper;

    private MyBaseUtils.StopBackgroundJob backgroundJob;
    FilterParams filterParams;

    GPSInfoService gpsService;

    public static void start(Context context) {
        context.startActivity(createIntent(context));
    }

    public static Intent createIntent(Context context) {
        // CLEAR_TOP clears activities above an existing instance, and NEW_TASK lets start be
        // called from a context that is not an activity.
        Intent intent = new Intent(context, CommonHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public TitleBar getPageManager() {
        return pageManager;
    }

    @Override
    public void onBackPressed() {
        // Closing the filter with back discards filterParams without applying it, unlike the
        // footer toggle, which applies it first. super.onBackPressed runs only when checkExit
        // confirms with the exit_info text.
        if (pageManager.isFilterShowing()) {
            filterParams = null;
            pageManager.hideFilter(true);
        } else if (pageManager.isPopMenuShowing()) {
            pageManager.dismissPopMenu();
        } else {
            if(checkExit(getResources().getString(R.string.exit_info))){
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHomePage();
        // Sets the static client type to 1 and resets the login state to 0 before the UI is built.
        LoginConfig.clientType=1;
        LoginConfig.getInstance().setLoginState(0);
        MobclickAgent.onEvent(this,"common_home");
        pageChangeManager = new RotatePageChangeManager();
        pageManager = TitleBar.from(this);
        pageManager.setContentLayout(R.layout.commonlabel_root_layout);

        content = findViewById(R.id.fragment_contentView);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // The fragments are looked up by id in the inflated layout, so that layout must declare
        // fragment1 and fragment2 as CommonListFragment for the casts and later calls to work.
        leftListFragment = (CommonListFragment) fragmentManager.findFragmentById(R.id.fragment1);
        leftListFragment.setListType(30);
        // Only the left list is refreshed at start; the right list loads when a fling selects it.
        leftListFragment.refresh();
        rightListFragment = (CommonListFragment) fragmentManager.findFragmentById(R.id.fragment2);
        rightListFragment.setListType(20);
        // The second argument means hide, so this shows the left list and hides the right one.
        showOrHideFragment(leftListFragment, false);
        showOrHideFragment(rightListFragment, true);
        // currentFragment is the list that applyFilter reloads with the filter parameters.
        currentFragment = leftListFragment;

        TextView leftLabelView = (TextView) findViewById(R.id.label_left_button);
        TextView rightLabelView = (TextView) findViewById(R.id.label_right_button);

        rightLabelView.setTextAppearance(this, R.style.label_text_style_default);
        leftLabelView.setTextAppearance(this, R.style.label_text_style_select);

        View.OnClickListener clickListener = new TabClick(this, leftLabelView);
        leftLabelView.setOnClickListener(clickListener);
        rightLabelView.setOnClickListener(clickListener);
        setupFooter();
        startObserVerFling();
    }

    @Override
    public void onFling(int op) {
        super.onFling(op);
        // op -1 moves to the right list and 1 to the left list; any other value is ignored. The
        // refresh still runs when that tab is already selected, because only switchTab returns
        // early.
        switch (op) {
            case -1:
                switchTab(false);
                rightListFragment.refresh();
                currentFragment = rightListFragment;
                break;

            case 1:
                switchTab(true);
                leftListFragment.refresh();
                currentFragment = leftListFragment;
                break;
        }
    }

    private void setupFooter() {
        pageManager.setFooterLayout(R.layout.footer_view_layout);
        View footer = pageManager.getFooterView();
        ImageView saiXuanButton = (ImageView) footer.findViewById(R.id.shaixuan_ic_button);
        saiXuanButton.setOnClickListener(new FilterClick(this, saiXuanButton));

        ImageView moreButton = (ImageView) footer.findViewById(R.id.more_menu_ic_button);
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setOnClickListener(new MoreMenuClick(this));

        ImageView sendRequstButton = (ImageView) footer.findViewById(R.id.footer_view_pop_menu_button);
        sendRequstButton.setOnClickListener(new PopMenuClick(this, sendRequstButton));
        // Called from setupFooter, so the GPS service request is made once per onCreate.
        loadGpsService();
    }

    private void loadGpsService(){
        this.getGpsService(new GpsServiceCallback(this));
    }

    private View popMenuView;

    private void togglePopMenu(ImageView iconView) {
        PopupWindow.OnDismissListener dismissListener = new PopDismissListener(this, iconView);
        if (this.popMenuView == null) {
            this.popMenuView = this.getLayoutInflater().inflate(R.layout.comm_send_popmenu, null);
            setupPopMenuItems(iconView, dismissListener);
        }
        // Same toggle as in the teacher info page: a menu that was showing is dismissed and
        // restores the open icon, otherwise it is shown with the close icon.
        boolean isShown = popMenuView.isShown();
        if (isShown) {
            pageManager.dismissPopMenu();
        } else {
            pageManager.showPopMenu(popMenuView, iconView, dismissListener);
        }
        iconView.setImageResource(isShown ? R.drawable.my_send_message_button_selector : R.drawable.my_send_message_close_button_selector);

    }

    private void setupPopMenuItems(final ImageView iconView, final PopupWindow.OnDismissListener dismissListener) {
        View sendRequstItem = this.popMenuView.findViewById(R.id.common_menu_pop_sendrequst);
        View switchTeacherItem = this.popMenuView.findViewById(R.id.common_menu_pop_teacher);
        View.OnClickListener clickListener = new PopItemClick(this, dismissListener, sendRequstItem);
        sendRequstItem.setOnClickListener(clickListener);
        switchTeacherItem.setOnClickListener(clickListener);
    }

    final void showDialog() {
        if (dialogHelper == null) {
            dialogHelper = new DialogHelper(this);
        }
        dialogHelper.show(pageManager);
    }

    final MainHandler createHandler() {
        return new MainHandler(Looper.getMainLooper());
    }

    private void toggleFilter(ImageView iconView) {
        // Makes sure filterParams is non-null if the filter is showing, so applyFilter gets an
        // object.
        if (filterParams == null) {
            filterParams = new FilterParams();
        }
        if (pageManager.isFilterShowing()) {
            applyFilter(filterParams);
            filterParams = null;
            pageManager.hideFilter(true);
        } else {
            FilterCallback filterCallback = new FilterCallback(this, iconView);
            // A new FilterParams replaces any earlier one each time the filter opens. The same
            // object given to showFilter is the one applyFilter later reads when the filter is
            // closed with this button.
            filterParams = new FilterParams();
            pageManager.showFilter(null, filterParams, filterCallback);
            iconView.setImageResource(R.drawable.ic_shaixuan_confirm);
        }
    }

    /**
     * Nulls the handle after stopping it, so a repeated call does nothing.
     */
    void stopBackgroundJob() {
        if (backgroundJob != null) {
            backgroundJob.stop();
            backgroundJob = null;
        }
    }

    private void applyFilter(FilterParams filterParams) {
        // Null parameters do nothing. Otherwise any running job is stopped before the current list
        // reloads and a new FilterLoadJob starts, so at most one filter job is tracked at a time.
        if (filterParams != null) {
            stopBackgroundJob();
            currentFragment.loadPage(filterParams);
            backgroundJob = MyBaseUtils.startBackgroundJob(this, new FilterLoadJob(this));
        }
    }

    private void switchTab(boolean isLeftTab) {
        // Returns early when the requested tab is already selected, so repeated clicks or flings
        // do not replay the animations.
        if (isLeftSelected == isLeftTab) {
            return;
        }
        isLeftSelected = isLeftTab;
        TextView leftLabelView = (TextView) findViewById(R.id.label_left_button);
        TextView rightLabelView = (TextView) findViewById(R.id.label_right_button);
        View leftBack = findViewById(R.id.label_left_back);
        View rightBack = findViewById(R.id.label_right_back);
        int currentX;
        int toX;
        View currentBack;
        if (isLeftTab) {
            rightLabelView.setTextAppearance(this, R.style.label_text_style_default);
            leftLabelView.setTextAppearance(this, R.style.label_text_style_select);
            rightBack.setVisibility(View.INVISIBLE);
            leftBack.setVisibility(View.VISIBLE);
            currentX = rightBack.getLeft();
            toX = leftBack.getLeft();
            currentBack = leftBack;
        } else {
            rightBack.setVisibility(View.VISIBLE);
            leftBack.setVisibility(View.INVISIBLE);
            rightLabelView.setTextAppearance(this, R.style.label_text_style_select);
            leftLabelView.setTextAppearance(this, R.style.label_text_style_default);
            currentX = leftBack.getLeft();
            toX = rightBack.getLeft();
            currentBack = rightBack;
        }
        // Starts the newly visible highlight at the old tab's position and slides it to its own.
        // For example, with the right highlight at x=300 and the left one at 0, switching left
        // gives currentX 300 and toX 0. The left highlight is drawn 300px to the right and moves
        // to 0 over 200 ms.
        Animation animation = new TranslateAnimation(currentX - toX, 0, 0, 0);
        animation.setDuration(200);
        animation.setFillAfter(false);
        animation.setInterpolator(new DecelerateInterpolator());
        currentBack.startAnimation(animation);
        // Turns the shared content container and hands TabAnimationEnd the chosen side, so it
        // knows which tab was selected when the animation ends.
        pageChangeManager.startRotePageAnimation(content, isLeftTab, new TabAnimationEnd(this, isLeftTab));
    }

    /**
     * Each call begins and commits its own transaction, so showing one fragment and hiding the
     * other take two commits.
     */
    private void showOrHideFragment(Fragment fragment, boolean isHide) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (isHide) {
            ft.hide(fragment);
        } else {
            ft.show(fragment);
        }
        ft.commit();
    }

    @Override
    public void onReleaseSource() {
        // Releases the animation manager and drops the reference when the host is asked to free
        // its resources.
        pageChangeManager.onDestroy();
        pageChangeManager = null;
    }

}
