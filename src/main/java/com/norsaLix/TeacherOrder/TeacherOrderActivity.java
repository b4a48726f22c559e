/*
 * Shows the teacher order list screen. start and createIntent build the launch intent. onCreate
 * attaches the title bar and creates a NetRequest bound to this activity. It then adds a
 * TeacherOrderFragment into the title bar's content container and builds a HomePresenter that
 * shares the same request object and title bar. getPageController hands that title bar to code
 * that asks the host for it.
 */
package com.norsaLix.TeacherOrder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.fenvatix.net.request.NetRequest;
import com.module.page.PageHost;
import com.module.page.TitleBar;
import com.norsaLix.homeTeacher.HomePresenter;

public class TeacherOrderActivity extends FragmentActivity implements PageHost {
    public final String className = "com.norsaLix.TeacherOrder.TeacherOrderActivity";

    private TitleBar pageController;
    NetRequest netRequest;
    HomePresenter homePresenter;

    public static void start(final Context context) {
        context.startActivity(createIntent(context));
    }

    public static Intent createIntent(final Context context) {
        Intent intent = new Intent(context, TeacherOrderActivity.class);
        // NEW_TASK lets start be called from a non-activity Context, and CLEAR_TOP reuses an
        // existing instance by clearing the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.
                FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageController = TitleBar.attach(this);

        netRequest = new NetRequest(this.getNetControl(), this);

        // commit only schedules the add, so the fragment is attached after onCreate continues,
        // once homePresenter has been assigned.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        TeacherOrderFragment fragment = new TeacherOrderFragment();
        // The fragment goes into whichever view id the title bar reports as its content area.
        transaction.add(pageController.getContentId(), fragment);
        transaction.commit();

        homePresenter = new HomePresenter(this, netRequest, pageController);
    }

    @Override
    public void onReleaseSource() {
    }

    @Override
    public TitleBar getPageController() {
        return pageController;
    }
}
