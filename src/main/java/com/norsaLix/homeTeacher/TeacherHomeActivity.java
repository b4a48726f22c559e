/*
 * Teacher-side home screen. onCreate records client type 1 in LoginConfig, logs an analytics event
 * and creates the NetRequest and title bar. It then sets the home content layout, builds a
 * HomePresenter from them and wires the footer. Three footer buttons open the profile editor, a
 * menu dialog and the order list. TeacherHomeListFragment casts its host to this class and reads
 * netRequest and getPageController in its own onCreate, so both must be set here first. Leaving by
 * the back key goes through checkExit.
 */
package com.norsaLix.homeTeacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.mysupport.v4.app.MyFragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.request.NetRequest;
import com.module.page.DialogHelper;
import com.module.page.PageHost;
import com.module.page.TitleBar;
import com.drasaVel.config.LoginConfig;
import com.norsaLix.TeacherOrder.TeacherOrderActivity;
import com.velbeVex.EditTeacherInfo.EditTeacherInfoActivity;
import com.umeng.analytics.MobclickAgent;

public class TeacherHomeActivity extends MyFragmentActivity implements PageHost {
    public final String className = "com.norsaLix.homeTeacher.HomeTeacherActivity";

    @Override
    public void onBackPressed() {
        // The default back handling runs only when checkExit, given the exit_info text, returns
        // true; otherwise the press is swallowed.
        if (checkExit(getResources().getString(R.string.exit_info))) {
            super.onBackPressed();
        }
    }

    private TitleBar pageController;
    private DialogHelper menuHelper;

    /**
     * These fields are package-visible because TeacherHomeListFragment reads netRequest directly
     * instead of building its own.
     */
    NetRequest netRequest;
    HomePresenter homePresenter;

    public static void start(final Context context) {
        context.startActivity(createIntent(context));
    }

    public static Intent createIntent(final Context context) {
        Intent intent = new Intent(context, TeacherHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.
                FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHomePage();


        // The same value 1 goes into both the static field and the singleton's setter, so readers
        // of either form see the teacher client type.
        LoginConfig.clientType = 1;
        // Sends the Umeng analytics event "teacher_home" each time this screen is created.
        MobclickAgent.onEvent(this, "teacher_home");
        netRequest = new NetRequest(this.getNetControl(), this);

        LoginConfig.getInstance().setClientType(1);

        pageController = TitleBar.attach(this);

        // The content layout is installed before HomePresenter is built, so the presenter receives
        // a title bar that already holds the home content.
        pageController.setContentLayout(R.layout.teacher_home_fragment);

        homePresenter = new HomePresenter(this, netRequest, pageController);

        setupFooter();
    }

    private void setupFooter() {
        // The footer layout must be set before getFooterView, because the three buttons are looked
        // up inside that view.
        pageController.setFooterLayout(R.layout.footer_view_layout);
        View footer = pageController.getFooterView();

        //编辑 家教信息
        ImageView edit = (ImageView) footer.findViewById(R.id.shaixuan_ic_button);
        edit.setImageResource(R.drawable.teacherclient_edit_button_selector);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openEditInfo();
            }
        });
        //设置
        ImageView menu = (ImageView) footer.findViewById(R.id.more_menu_ic_button);
        // Only the menu button is made visible explicitly; the other two keep their layout
        // visibility and just get new images and listeners.
        menu.setVisibility(View.VISIBLE);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMenu();
            }
        });
        //抢单所有订单列表
        ImageView popButton = (ImageView) footer.findViewById(R.id
                .footer_view_pop_menu_button);
        // The pop-menu button slot is repurposed here to open the fast-rob order list.
        popButton.setImageResource(R.drawable
                .ic_my_fastrob_order_button_selector);
        popButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrders();
            }
        });
    }

    final void showMenu() {
        // The menu dialog helper is created lazily on the first tap and reused on later taps.
        if (menuHelper == null) {
            menuHelper = new DialogHelper(this);
        }
        menuHelper.show(pageController);
    }

    final void openEditInfo() {
        EditTeacherInfoActivity.start(this);
    }

    final void openOrders() {
        // Opens TeacherOrderActivity, whose intent uses NEW_TASK and CLEAR_TOP, so repeated taps
        // bring back a single instance.
        TeacherOrderActivity.start(this);
    }

    @Override
    public void onReleaseSource() {

    }

    @Override
    public TitleBar getPageController() {
        return pageController;
    }
}
