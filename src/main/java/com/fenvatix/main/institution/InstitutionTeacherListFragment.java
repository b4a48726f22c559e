/*
 * Lists an institution's teachers one page at a time under a PageFrame whose footer button adds a
 * teacher, with edit and delete buttons on each row. reloadData resets the shared requestParams to
 * page 1, and requestData sends the list request. The handler passes a list reply to showTeachers,
 * which replaces or extends the stored page and hands all items to setData; a reply with what 714
 * instead removes a single row. Adding and editing both go through openTeacherEditor, and a return
 * with result code 300 reloads the list from page 1.
 */
package com.fenvatix.main.institution;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.institution.InstitutionTeacher;
import com.fenvatix.baseData.institution.InstitutionTeacherListData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.main.commActivity.AppActivity;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.BaseParams;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;
import com.fenvatix.net.NetResponseHelp.InstitutionResponseHelp;
import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.obvivo.PageFrame;

/***机构的老师管理;*****/
public class InstitutionTeacherListFragment extends BaseListFragment2 {

    public final String className = InstitutionTeacherListFragment.class.getCanonicalName();
    private PageFrame layout;
    private View contentView;

    public static InstitutionTeacherListFragment newInstance() {
        InstitutionTeacherListFragment fragment = new InstitutionTeacherListFragment();
        return fragment;
    }

    public InstitutionTeacherListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        layout = PageFrame.create(activity, inflater, container);
        // The base list view is added into the teacher group of this content layout, and the
        // frame's root is what the fragment returns.
        layout.showContentById(R.layout.fh40_institution_teacher_layout);
        contentView = layout.getContentView();

        ViewGroup teacherGroup = (ViewGroup) contentView.findViewById(R.id.fh40_institution_teacher_group);

        View listView = super.onCreateView(inflater, teacherGroup, savedInstanceState);
        teacherGroup.addView(listView);

        return layout.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        layout.setCenterTitleRes(R.string.fh40_institution_teachermanager);
        layout.setLeftBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        setupFooter();
        reloadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 300 triggers a reload; any other result, a cancelled one included,
        // leaves the list as it is.
        if (resultCode == 300) {
            reloadData();
        }
    }

    private void setupFooter() {
        layout.addFooter(10, 1);
        TextView btn = layout.getFooterCenterButton();
        btn.setText(R.string.fh40_institution_teacher_add);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes null, so the editor opens without a teacher, unlike editListener, which
                // passes the tapped row's teacher.
                openTeacherEditor(null);
            }
        });
    }

    private void openTeacherEditor(InstitutionTeacher teacher2) {
        AppActivity.startTeacherForResult(activity, 100, 300, teacher2);
    }


    @Override
    public void onItemClick(View parent, View view, int position, long id) {

    }

    private InstitutionTeacherListData teacherPage;
    private BaseParams requestParams;

    private void showTeachers(InstitutionTeacherListData page) {
        clearContainer();
        if (page == null) {
            onNoMoreData();
            return;
        }

        // With no items, the reply's noResultsDesc is shown as an error if it has one; otherwise
        // paging ends quietly through onNoMoreData.
        if (page.items == null) {

            String message = page.noResultsDesc;
            if (TextUtils.isEmpty(message))
                onNoMoreData();
            else
                showError(message);
            return;
        }
        // A page-1 reply always replaces the stored page, so reloadData does not need to clear
        // teacherPage, and any later page appends to it. After two pages of 20, reloadData sets
        // pageNumber to 1 and the next reply replaces all 40 items.
        if (teacherPage == null || requestParams.pageNumber == 1) {
            teacherPage = null;
            teacherPage = page;
        } else {
            teacherPage.items.addAll(page.items);
        }
        setData(teacherPage.items);

    }

    @Override
    public void reloadData() {
        //重新加载时，需要加上requestParams.pageNumber,
        if (requestParams == null) {
            requestParams = new BaseParams();
        }
        // Only the page counter is reset here; the old rows stay until the page-1 reply replaces
        // them in showTeachers.
        requestParams.pageNumber = 1;
        requestData();
    }


    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            ResponseHolder response = (ResponseHolder) msg.obj;
            // 998 carries the result, 997 and 999 an error message; what 714 answers a teacher deletion
            switch (msg.arg2) {
                case 998:
                    // A successful deletion removes the teacher carried in the reply's tag without
                    // ending the refresh, while a list reply ends it after the rows are shown.
                    if (msg.what == 714) {
                        InstitutionTeacher teacher = (InstitutionTeacher) response.tag;
                        removeItem(teacher);
                    } else {
                        showTeachers((InstitutionTeacherListData) response.data);
                        completeRefresh();
                    }
                    break;
                case 997:
                case 999:
                    // Deletion errors also get a toast, and every error goes through showError and
                    // ends the refresh.
                    if (msg.what == 714) {
                        activity.showToast((String) response.data);
                    }
                    showError((String) response.data);
                    completeRefresh();
                    break;
                default:
                    completeRefresh();
                    break;
            }
        }

        ;
    };

    InstitutionResponseHelp requestHelper;

    /**
     * Sends the list request. The loading view shows only while the list is
     * empty.
     */
    private void requestData() {
        if (!hasData()) {
            showLoading();
        }
        if (requestHelper == null)
            requestHelper = new InstitutionResponseHelp(activity);
        requestHelper.getTeacherList("", requestParams, handler, null);
    }


    @Override
    public boolean hasNextPage() {
        if (!hasData())
            return false;

        // Uses the same rule of 20 items per page as the event list: a total of 20 on page 1 gives
        // 20 < 21, so the last-page toast shows and no request is sent.
        int p = teacherPage == null ? 0 : teacherPage.total;
        if (p < requestParams.pageNumber * 20 + 1) {
            activity.showToast(R.string.content_lastpage);
            showLastPage();
            return false;
        }
        requestParams.pageNumber++;
        requestData();
        return true;
    }


    @Override
    public BaseListHolder createHolder() {
        return new TeacherListAdapter();
    }


    /**
     * Row views found in initViews are kept in fields that bindItem fills, so getHolderView has to
     * run on a holder before bindItem.
     */
    private class TeacherListAdapter extends BaseListHolder<InstitutionTeacher> {

        private TextView nameView;
        private View editView;
        private TextView introduceView;
        private View deleteView;

        @Override
        public void bindItem(InstitutionTeacher data, int position, View convertView) {
            nameView.setText(data.name);
            introduceView.setText(data.introduction);
            // Tagging both buttons with the row's teacher lets one shared listener per action
            // serve every row; the tag is replaced on every bind.
            editView.setTag(data);
            deleteView.setTag(data);
            editView.setOnClickListener(editListener);
            deleteView.setOnClickListener(deleteListener);
        }


        @Override
        public View getHolderView(ViewGroup parent, int position) {
            View convertView = activity.getLayoutInflater().inflate(R.layout.fh40_institution_teacher_item, parent, false);
            initViews(convertView);
            return convertView;
        }

        private void initViews(View convertView) {
            setImageView((ImageView) convertView.findViewById(R.id.fh30_teach_headimg));
            nameView = (TextView) convertView.findViewById(R.id.fh40_teacher_name);
            introduceView = (TextView) convertView.findViewById(R.id.fh40_teacher_introduce);
            editView = convertView.findViewById(R.id.fh40_teacher_edit);
            deleteView = convertView.findViewById(R.id.fh40_teacher_delete);
        }


        @Override
        public int getImageResid(int position) {
            return R.drawable.fh20_persion_default_headimg;
        }

    }

    /**
     * Views without a teacher tag are ignored; otherwise the editor opens for that teacher, and a
     * return with result 300 reloads the list.
     */
    private View.OnClickListener editListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            InstitutionTeacher data = (InstitutionTeacher) v.getTag();
            if (data != null) {
                openTeacherEditor(data);
            }
        }
    };

    /**
     * Attached to every row's delete view in bindItem, which tags that view with the row's
     * teacher.
     */
    private View.OnClickListener deleteListener = new DeleteTeacherClickListener(this);

}
