/*
 * Loads the teacher's personal-center profile and shows it for editing before moving on to the
 * completion step. onCreate shows a loading state, creates the NetRequest, starts loadInfo and
 * builds the footer. loadInfo sends the request inside a background job, and handler routes a
 * TeacherPersonalCenter result to showPersonalCenter, which stores it and binds it into the edit
 * layout. Strings and other results go to an error page whose reload repeats loadInfo. The footer
 * button either continues straight to EditTeacherInfoCompleteActivity with the stored profile or
 * first asks for confirmation through a managed dialog.
 */
package com.velbeVex.EditTeacherInfo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.teacherClientInfoData.TeacherPersonalCenter;
import com.fenvatix.dialog.common.DialogFactory;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.request.NetRequest;
import com.fenvatix.net.task.NetHelper;
import com.module.page.TitleBar;
import com.norsaLix.CompleteTeacheinfo.EditTeacherInfoCompleteActivity;

public class EditTeacherInfoActivity extends MonitoredActivity {
    public final String className = "com.velbeVex.EditTeacherInfo.EditTeacherInfoActivity";
    private TitleBar pageController;
    private TeacherPersonalCenter personalCenter;

    public static void start(Context tarContext) {
        Intent intent = new Intent(tarContext, EditTeacherInfoActivity.class);
        // NEW_TASK allows a non-activity Context to start this screen, and CLEAR_TOP reuses an
        // existing instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.
                FLAG_ACTIVITY_CLEAR_TOP);
        tarContext.startActivity(intent);
    }

    NetRequest netRequest;
    MyBaseUtils.StopBackgroundJob backgroundJob;
    NetHelper task;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageController = TitleBar.attach(this);
        pageController.setTitle(R.string.teacher_client_edittitle);
        pageController.showLoading();

        netRequest = new NetRequest(this.getNetControl(), this);

        // The footer is built right after the request starts, so the button is usable while the
        // profile is still loading.
        loadInfo(false);

        setupFooter();
    }

    private void setupFooter() {
        pageController.setTitle(R.string.teacher_client_edittitle);

        pageController.setFooterLayout(R.layout.footer_center_button_view_layout);

        View footerView = pageController.getFooterView();
        TextView edit = (TextView) footerView.findViewById(R.id.footer_requstteacherlabel_view);
        edit.setText(R.string.teacher_client_complete_edit);
        edit.setBackgroundResource(R.drawable.bg_next_skip_button_selector);

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitOrShowDialog();
            }
        });
    }

    final void submitOrShowDialog() {
        // A non-null errorMessage sends the user through the confirm dialog, and only its OK
        // button continues to the completion screen.
        if (errorMessage != null) {
            showDialog(dialogId);
        } else {
            finishToComplete();
        }
    }

    String errorMessage;
    /**
     * The same id must be used by showDialog, onCreateDialog and removeDialog for the managed
     * dialog to be created, shown and discarded.
     */
    private int dialogId = 10;

    @Override
    protected Dialog onCreateDialog(int id) {
        // Activity calls onCreateDialog once per id and caches the result until removeDialog, so
        // this confirm dialog is built only on its first showing.
        if (id == dialogId) {
            return DialogFactory.createConfirmDialog(this, new DialogFactory.TestResultClick() {

                @Override
                public void okButton() {
                    finishToComplete();
                }

                @Override
                public void cancelButton() {

                }
            });
        }
        // Any other id falls through to the default Activity handling.
        return super.onCreateDialog(id);
    }

    private void loadInfo(boolean again) {
        // requests the teacher's profile; the result arrives at handler
        backgroundJob = MyBaseUtils.startBackgroundJob(this, new Runnable() {
            @Override
            public void run() {
                // The request runs inside the background job, and its result is posted to handler;
                // the task is kept in a field.
                task = netRequest.requestPersonalCenter(handler);
            }
        });
    }

    final void finishToComplete() {
        // personalCenter stays null until a profile has loaded, so a tap before that passes null
        // to the completion screen.
        EditTeacherInfoCompleteActivity.start(this, personalCenter);
        // finish removes this screen, so going back from the completion screen does not return
        // here.
        finish();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.obj instanceof TeacherPersonalCenter) {
                showPersonalCenter((TeacherPersonalCenter) message.obj);
            } else if (message.obj instanceof String) {
                showMessage((String) message.obj);
            } else {
                showPersonalCenter(null);
            }
        }
    };

    private void showNoContent() {
        this.showMessage(getResources().getString(R.string.content_no_content));
    }

    private void showMessage(String message) {
        // Every message, including the no-content text, replaces the page with an error view whose
        // reload calls loadInfo again.
        pageController.showError(new TitleBar.OnReloadClickListener() {
            @Override
            public void OnClick() {
                loadInfo(true);
            }
        }, message);
    }

    private void showPersonalCenter(TeacherPersonalCenter data) {
        if (data == null) {
            showNoContent();
        } else {
            // The profile is stored so finishToComplete can hand it to the completion screen.
            personalCenter = data;
            EditInfoViewBinder personalCenterHelper = new EditInfoViewBinder(this);
            pageController.showContent();
            // The edit layout is installed before bind, so getContentView is only read once that
            // layout is in place.
            pageController.setContentLayout(R.layout.teacher_client_editinfo_layout);
            personalCenterHelper.bind(data, pageController.getContentView());
        }
    }

    @Override
    public void onReleaseSource() {
        // Discards the cached confirm dialog so it is not kept after this screen releases its
        // resources.
        removeDialog(dialogId);
    }
}
