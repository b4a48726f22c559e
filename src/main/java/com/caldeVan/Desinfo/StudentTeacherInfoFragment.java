/*
 * Loads one teacher's profile inside StudentDesTeacherInfoActivty and shows loading, the title and
 * errors on the host's title bar. onCreate takes the host, builds an InfoRequest and takes the
 * title bar. onCreateView inflates the content hidden. The first request comes from onResume while
 * the fragment is visible, or from the host through loadIfNeeded. Once teacherInfo is set, both of
 * those paths stop requesting again.
 */
package com.caldeVan.Desinfo;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.baseData.CommonContentInfo.TeacherInfo;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.request.InfoRequest;
import com.fenvatix.net.task.NetHelper;
import com.module.CommonDesinfo.TeacherInfoView;
import com.module.page.TitleBar;

public class StudentTeacherInfoFragment extends MyFragment {

    public final String fragmentClassName = "com.caldeVan.Desinfo.StudentTeacherInfoFragment";
    private String teacherId;
    private StudentDesTeacherInfoActivty hostActivity;
    private TitleBar titleBar;
    private ViewGroup contentView;
    private TeacherInfoView teacherInfoView;
    private InfoRequest teacherInfoTask;
    private NetHelper currentRequest;
    private TeacherInfo teacherInfo;
    private ViewGroup rootView;
    private Handler handler = new TeacherInfoHandler(this);

    public StudentTeacherInfoFragment() {
    }

    public void setTeacherId(String id) {
        teacherId = id;
    }

    public void loadIfNeeded() {
        // titleBar is assigned in onCreate, so a call made before that is ignored and onResume
        // does the load instead.
        if (teacherInfo == null && titleBar != null) {
            requestTeacherInfo();
        }
    }

    final void requestTeacherInfo() {
        // A new request starts only when none exists or the last one has finished, so a call made
        // while a request is in flight is dropped. A finished request is cancelled and cleared
        // before its replacement is stored.
        if (currentRequest == null || currentRequest.isFinished()) {
            titleBar.showLoading();
            // The content stays hidden while the title bar shows loading, and showTeacherInfo
            // makes it visible again.
            contentView.setVisibility(View.GONE);
            if (currentRequest != null) {
                currentRequest.cancel();
                currentRequest = null;
            }
            currentRequest = teacherInfoTask
                    .requestTeacherInfo(teacherId, handler, null);
        }
    }

    private void showTeacherInfo(TeacherInfo result) {
        // The title is the host's nick followed by a fixed suffix.
        titleBar.setTitle(hostActivity.teacherNick+"基本资料");
        this.teacherInfo = result;
        // The view is created once, with the host's employButton, and then reused for each later
        // bind.
        if (teacherInfoView == null) {
            teacherInfoView = new TeacherInfoView(hostActivity,
                    hostActivity.employButton);
        }
        titleBar.hideLoading();
        contentView.setVisibility(View.VISIBLE);
        teacherInfoView.bindInfo(result, contentView, null, false);
    }

    final void showMessage(String desc) {
        // The error shows on the shared title bar with a RetryCallback bound to this fragment.
        titleBar.showError(new RetryCallback(this), desc);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = (StudentDesTeacherInfoActivty) getActivity();
        teacherInfoTask = new InfoRequest(hostActivity
                .getNetControl(), hostActivity);
        titleBar = hostActivity.getTitleBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        contentView = (ViewGroup) inflater.inflate(
                R.layout.student_teacher_info_group, container, false);
        rootView = (container == null) ? contentView : container;
        contentView.setVisibility(View.GONE);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment does not load here; it waits for the host to call loadIfNeeded.
        if (!isHidden() && teacherInfo == null) {
            requestTeacherInfo();
        }
    }

    @Override
    public void onReleaseSource() {
        // The in-flight request is cancelled and cleared, so the next requestTeacherInfo can start
        // a fresh one.
        if (currentRequest != null) {
            currentRequest.cancel();
            currentRequest = null;
        }
    }

}
