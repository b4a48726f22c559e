/*
 * Shows one teacher in two stacked fragments, a profile page and a ratings list, switched by two
 * tab labels and a flip of their shared container. onCreate reads the teacher id and nick from the
 * Intent and passes the id to both fragments. It then shows the profile, hides the list, styles
 * the left label as selected, sets up the footer employ button and starts fling detection. A fling
 * moves to a tab through switchTab and asks that tab's fragment to load. Both fragments read
 * teacherNick and employButton from this activity and take the title bar from getTitleBar.
 */
package com.caldeVan.Desinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.mysupport.v4.app.MyFragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.Animation.RotatePageChangeManager;
import com.module.page.PageHost;
import com.module.page.TitleBar;
import com.caldeVan.Requst.SpecificTeacherActivity;

public class StudentDesTeacherInfoActivty extends MyFragmentActivity implements PageHost {

    String teacherNick;
    public final String activityClassName = "com.caldeVan.Desinfo.StudentDesTeacherInfoActivyt";
    private String teacherId;
    private View fragmentContainer;
    StudentTraderateListFragment traderateFragment;
    StudentTeacherInfoFragment teacherInfoFragment;

    private TitleBar titleBar;
    private RotatePageChangeManager pageChangeManager;

    /**
     * The extras are stored under "teacherID" and "teacher_nick", the same keys onCreate reads
     * back. FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start this screen.
     * FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance in the task.
     */
    public static void start(Context context, String teacherId, String Nick) {
        Intent intent = new Intent(context, StudentDesTeacherInfoActivty.class);
        intent.putExtra("teacherID", teacherId);
        intent.putExtra("teacher_nick", Nick);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        teacherId = intent.getStringExtra("teacherID");
        teacherNick= intent.getStringExtra("teacher_nick");
        pageChangeManager = new RotatePageChangeManager();
        titleBar = TitleBar.attach(StudentDesTeacherInfoActivty.this);
        titleBar.setContentLayout(R.layout.student_teacherinfo_root_layout);
        // The two fragments are looked up by id once this content layout is in place. A null
        // result from either lookup would fail at setTeacherId below.
        View root = titleBar.getContentView();
        fragmentContainer = root.findViewById(R.id.fragment_conteview);
        FragmentManager fm = this.getSupportFragmentManager();
        teacherInfoFragment = (StudentTeacherInfoFragment) fm
                .findFragmentById(R.id.fragment1);
        traderateFragment = (StudentTraderateListFragment) fm
                .findFragmentById(R.id.fragment2);
        // Both ids must be set before any load, because each fragment sends teacherId with its
        // request.
        teacherInfoFragment.setTeacherId(teacherId);
        traderateFragment.setTeacherId(teacherId);
        // This matches leftTabSelected starting as true: the profile is visible and the ratings
        // list is hidden.
        toggleFragment(teacherInfoFragment, false);
        toggleFragment(traderateFragment, true);
        // This only requests when the profile fragment has no info yet and has already taken the
        // title bar in its own onCreate. Otherwise its onResume makes the first request.
        teacherInfoFragment.loadIfNeeded();

        TextView rightButton = (TextView) findViewById(R.id.label_right_button);
        TextView leftButton = (TextView) findViewById(R.id.label_left_button);
        leftButton.setText(R.string.student_teacherinfo_leftlabel);
        rightButton.setText(R.string.student_teacherinfo_pinglun_rightlabel);
        rightButton.setTextAppearance(this, R.style.label_text_style_default);
        leftButton.setTextAppearance(this, R.style.label_text_style_select);
        TabClickListener tabClick = new TabClickListener(this, leftButton);
        leftButton.setOnClickListener(tabClick);
        rightButton.setOnClickListener(tabClick);
        setupFooter();

        startObserVerFling();
    }

    @Override
    public void onFling(int direction) {
        super.onFling(direction);
        switch (direction) {
            case -1:
                switchTab(false);
                traderateFragment.refresh();
                break;
            case 1:
                switchTab(true);
                teacherInfoFragment.loadIfNeeded();
                break;
        }
    }

    private void setupFooter() {
        // employButton is set here because the profile fragment passes this field into its
        // TeacherInfoView.
        titleBar.setFooterLayout(R.layout.footer_center_button_view_layout);
        View view = titleBar.getFooterView();
        employButton = (TextView) view
                .findViewById(R.id.footer_requstteacherlabel_view);
        employButton.setText(R.string.student_responseteacher_employ);
        employButton.setOnClickListener(new EmployClickListener(this));

    }

    private boolean leftTabSelected = true;

    // 切换标签：移动选中背景并翻转页面
    final void switchTab(boolean left) {
        // Selecting the tab that is already selected returns at once, so no animation or page
        // rotation runs twice.
        if (leftTabSelected != left) {
            leftTabSelected = left;
            TextView view1 = (TextView) findViewById(R.id.label_left_button);
            TextView view2 = (TextView) findViewById(R.id.label_right_button);
            View back1 = findViewById(R.id.label_left_back);
            View back2 = findViewById(R.id.label_right_back);
            // fback ends up as the background of the newly selected tab: back1 for left, back2 for
            // right.
            View fback = back2;
            int fromLeft, tarLeft;
            if (left) {
                fback = back1;
                view2.setTextAppearance(this, R.style.label_text_style_default);
                view1.setTextAppearance(this, R.style.label_text_style_select);
                back2.setVisibility(View.INVISIBLE);
                back1.setVisibility(View.VISIBLE);
                fromLeft = back2.getLeft();
                tarLeft = back1.getLeft();
            } else {
                back2.setVisibility(View.VISIBLE);
                back1.setVisibility(View.INVISIBLE);
                view2.setTextAppearance(this, R.style.label_text_style_select);
                view1.setTextAppearance(this, R.style.label_text_style_default);
                fromLeft = back1.getLeft();
                tarLeft = back2.getLeft();
            }
            // The new highlight starts offset by the gap between the old and new backgrounds and
            // slides to 0, so it appears to travel from the old tab. For example, with the old
            // background at left 0 and the new one at 200, it starts at -200 and ends at 0 over
            // 200 ms. fillAfter is false because the view already sits at its real position.
            Animation animation = new TranslateAnimation(fromLeft - tarLeft, 0,
                    0, 0);
            animation.setDuration(200);
            animation.setFillAfter(false);
            animation.setInterpolator(new DecelerateInterpolator());
            fback.startAnimation(animation);
            pageChangeManager.startRotePageAnimation(fragmentContainer, left,
                    new TabSwitchCallback(this, left));
        }
    }

    final void toggleFragment(Fragment target, boolean hide) {
        // The show or hide is committed in its own transaction, and FragmentTransaction.commit
        // applies it asynchronously.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        if (hide)
            trans.hide(target);
        else
            trans.show(target);
        trans.commit();
    }

    @Override
    public TitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public void onReleaseSource() {

    }

    TextView employButton;

    public void openSpecificTeacher() {
        SpecificTeacherActivity.startSpecifyTeacher(this, teacherId, teacherNick, false);
    }
}
