/*
 * List fragment that shows the teachers of one institution inside a PageFrame with a title and a
 * back button. reloadData sends a teacher-list request, and TeacherResponseHandler receives the
 * reply. That handler calls showTeachers or showError and then completeRefresh. Results fill one
 * kept list that is handed to setData, and TeacherViewHolder binds each teacher's name and
 * introduction. Paging is off because hasNextPage returns false.
 */
package com.fenvatix.module.common;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvatix.baseData.institution.InstitutionTeacher;
import com.fenvatix.baseData.institution.InstitutionTeacherListData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.InstitutionResponseHelp;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.ui.MyView.MyImageView;
import com.obvivo.PageFrame;
import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;

/**
 * 机构教员列表
 */
public class InstitutionTeacherListFragment extends BaseListFragment2 implements MessageListener {

    public final String tag5 = "com.fenvatix.module.common.InstitutionRecommendTeacherListFragment";

    /**
     * The institution id travels in the arguments under "id" and is read back in onCreate.
     */
    public static InstitutionTeacherListFragment newInstance(String institutionId) {
        InstitutionTeacherListFragment fragment = new InstitutionTeacherListFragment();
        Bundle arg = new Bundle();
        arg.putString("id", institutionId);
        fragment.setArguments(arg);
        return fragment;
    }

    private MyFragmentActivity hostActivity;
    private PageFrame pageFrame;
    public String institutionId;
    private InstitutionResponseHelp teacherRequest;
    private InstitutionTeacherListData teacherData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = (MyFragmentActivity) getActivity();
        Bundle arg = getArguments();
        if (arg != null) {
            institutionId = arg.getString("id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class builds the list view inside the frame's content group, and the frame's
        // root becomes this fragment's view.
        pageFrame = PageFrame.create(hostActivity, inflater, container);
        View contentListView = super.onCreateView(inflater,
                pageFrame.getContentGroupView(), savedInstanceState);
        pageFrame.showContent(contentListView);
        return pageFrame.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageFrame.setCenterTitleText("教师列表");
        pageFrame.setLeftBackButton(new FragmentFinishListener(this));
        // Loading starts here because the request uses hostActivity, which is set in onCreate.
        reloadData();
    }

    @Override
    public void reloadData() {
        requestData();
    }

    /**
     * The loading view is shown only when nothing is displayed yet, so a refresh keeps the current
     * rows visible. The request helper is created once and then reused.
     */
    private void requestData() {
        if (!hasData())
            showLoading();
        if (teacherRequest == null) {
            teacherRequest = new InstitutionResponseHelp(hostActivity);
        }
        teacherRequest.getTeacherList(institutionId, responseHandler, null);
    }

    /**
     * 显示教员信息
     */
    void showTeachers(InstitutionTeacherListData data) {
        // The container is cleared first in every case. A null result ends in the no-more-data
        // state. A result without items shows noResultsDesc as an error, or the no-more-data state
        // when that text is empty.
        clearContainer();
        if (data == null)
            onNoMoreData();
        else if (data.items == null) {
            String errorInfo = data.noResultsDesc;
            if (TextUtils.isEmpty(errorInfo)) {
                onNoMoreData();
            } else
                showError(errorInfo);
        } else {
            // The first result is kept as is. Later results replace its items in place rather than
            // replacing it, so setData always gets the same list.
            if (teacherData == null) {
                teacherData = null;
                teacherData = data;
            } else {
                teacherData.items.clear();
                teacherData.items.addAll(data.items);
            }
            setData(teacherData.items);
        }
    }

    /**
     * Created during construction, so replies run on the looper of the thread that built the
     * fragment.
     */
    private Handler responseHandler = new TeacherResponseHandler(this);

    @Override
    public BaseListHolder createHolder() {
        return new TeacherViewHolder();
    }

    @Override
    public void onItemClick(View parent, View view, int position, long id) {
    }

    @Override
    public void updataMessage(PadMessage message) {
    }

    @Override
    public boolean hasNextPage() {
        // Fixed at false, so the base list never asks for a further page.
        return false;
    }

    /**
     * 教员信息的Holder
     */
    private class TeacherViewHolder extends
            BaseListHolder<InstitutionTeacher> {

        private MyImageView iconView;
        private TextView nameView;
        private TextView introView;

        @Override
        public View getHolderView(ViewGroup parent, int position) {
            // A fresh row view is inflated on each call; bindViews then caches its child views in
            // this holder for bindItem.
            LayoutInflater inflater = InstitutionTeacherListFragment.this.hostActivity.getLayoutInflater();
            View root = inflater
                    .inflate(
                            R.layout.szjj_institution_recommend_teacher_item,
                            parent, false);
            bindViews(root);
            return root;
        }

        private void bindViews(View root) {
            iconView = (MyImageView) root
                    .findViewById(R.id.iv_szjj_trade_user_icon);
            nameView = (TextView) root
                    .findViewById(R.id.tv_szjj_institution_recommend_teacher_name);
            introView = (TextView) root
                    .findViewById(R.id.tv_szjj_institution_recommend_teacher_introduce);
            // The icon view goes to the base holder through setImageView; bindItem itself sets
            // only the name and the introduction.
            setImageView(iconView);
        }

        @Override
        public void bindItem(InstitutionTeacher data, int position, View holderView) {
            nameView.setText(data.name);
            introView.setText(data.introduction);
        }
    }
}
