/*
 * Lists courses in pages inside a PageFrame title bar. reloadData resets to page 1, and
 * requestData asks CourseNetResponseHelp for the current page, with the reply going to the shared
 * handler. showCourseList then replaces or extends the cached courseList and passes its items to
 * the list. hasNextPage decides whether another page exists and fetches it. Item clicks open an
 * institution or teacher page, and every row's delete button shares one listener that can raise
 * showDeleteDialog.
 */
package com.fenvatix.modulegenearch.requst;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.obvivo.PageFrame;
import com.fenvatix.baseData.course.CoursesList;
import com.fenvatix.baseData.course.SearchCourse;
import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.BaseParams;
import com.fenvatix.net.NetResponseHelp.CourseNetResponseHelp;
import com.fenvatix.util.dialog.CustomDialog;
import com.velbeVex.EditTeacherInfo.TeacherInfoActivity;

/**
 * Paged list of the user's courses. pageParams.pageNumber is the 1-based page number, with
 * 20 items per page.
 */
public class MyApplyCourseListFragment extends BaseListFragment2
{
    public final String fragmentClassName = "com.fenvatix.modulegenearch.requst.MyApplyCouserListFragment";

    private CustomDialog dialog;

    public static MyApplyCourseListFragment newInstance()
    {
        MyApplyCourseListFragment f = new MyApplyCourseListFragment();
        return f;
    }

    /**
     * 课程列表
     */
    CoursesList courseList;
    /**
     * 分页参数类
     */
    private BaseParams pageParams;
    MyFragmentActivity activity;
    private PageFrame titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activity = (MyFragmentActivity) getActivity();
        // requestHelper is created here, before onActivityCreated calls reloadData, which needs
        // it.
        requestHelper = new CourseNetResponseHelp(activity);
    }

    CourseNetResponseHelp requestHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        titleBar = PageFrame.create(activity, inflater, container);
        // The base class builds the list view inside the frame's content group, and the frame's
        // root becomes this fragment's view.
        titleBar.showContent(super.onCreateView(inflater, titleBar.getContentGroupView(), savedInstanceState));
        return titleBar.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        this.setBackground(R.color.fh20_loginback_color);
        // 设置标题
        titleBar.setCenterTitleRes(R.string.fh30_person_center_mycourse);
        // 设置返回按钮
        this.titleBar.setLeftBackButton(new CloseClickListener(this));
        reloadData();
    }


    @Override
    public void reloadData()
    {
        // 重新加载数据
        if (pageParams == null)
            pageParams = new BaseParams();
        // Starting again from page 1 makes showCourseList replace the cached list instead of
        // appending to it.
        pageParams.pageNumber = 1;
        requestData();
    }

    private void requestData()
    {
        // The loading state is shown only while the list is empty, so fetching a later page keeps
        // the rows already on screen.
        if (!hasData())
        {
            showLoading();
        }
        if (!hasData())
        {
            showLoading();
        }
        requestHelper.requestMyCourses(this.pageParams, handler, null);
    }

    /**
     * Receives the reply to requestMyCourses for each page request.
     */
    Handler handler = new MyRequstFragmentHandler(MyApplyCourseListFragment.this);

    @Override
    public BaseListHolder createHolder()
    {
        return new CourseViewHolder();
    }

    @Override
    public void onItemClick(View view, View view1, int i, long l)
    {
        // An institution id takes priority: a course with both ids set opens the institution page,
        // and one with both ids 0 does nothing.
        BaseListItemData object = adapter.getItem(i);
        if (object instanceof SearchCourse)
        {
            SearchCourse course = (SearchCourse) object;
            if (course.institutionId != 0)
            {
                SpecificActivity.startInstitutionInfo(activity, "" + course.institutionId);
            } else if (course.teacherId != 0)
            {
                TeacherInfoActivity.startTeacherInfo(activity, "" + course.teacherId);
            }
        }
    }

    /**
     * One listener is shared by every row; bindItem tags each delete button with its course so the
     * listener can tell which course was chosen.
     */
    private View.OnClickListener deleteClickListener = new DeleteClickListener(this);


    private class CourseViewHolder extends BaseListHolder<SearchCourse>
    {

        private View deleteButton;
        private TextView authorTitle;
        private TextView titleText;
        private TextView desText;
        private TextView beginTimeText;

        @Override
        public void bindItem(SearchCourse enity, int position, View holderView)
        {
            this.authorTitle.setText(enity.name);
            this.titleText.setText(enity.title);
            this.desText.setText(enity.introduction);
            String beginTime = String.format(MyApplyCourseListFragment.this.activity.getResources().getString(R.string.fh30_begin_courser_time), enity.beginDate);
            beginTimeText.setText(beginTime);
            this.deleteButton.setTag(enity);
            deleteButton.setOnClickListener(deleteClickListener);
        }

        @Override
        public View getHolderView(ViewGroup parent, int position)
        {
            View view = MyApplyCourseListFragment.this.activity.getLayoutInflater().inflate(R.layout.fh30_myapply_courser_view_item, parent, false);
            findViews(view);
            return view;
        }

        private void findViews(View root)
        {
            this.authorTitle = (TextView) root.findViewById(R.id.fh30_couser_author_title);
            this.titleText = (TextView) root.findViewById(R.id.fh30_courser_title);
            this.desText = (TextView) root.findViewById(R.id.fh30_courser_des);
            beginTimeText = (TextView) root.findViewById(R.id.fh30_courser_begin_time);
            this.deleteButton = root.findViewById(R.id.fh20_myapply_course_delete_button);
        }
    }

    void showCourseList(CoursesList courseList)
    {
        // A null reply ends paging, a reply without items shows noResultsDesc as an error when it
        // has one and ends paging otherwise, and a reply with items is shown.
        clearContainer();
        if (courseList == null)
        {
            onNoMoreData();
        } else if (courseList.items == null)
        {
            String msg = courseList.noResultsDesc;
            if (TextUtils.isEmpty(msg))
            {
                onNoMoreData();
            } else
            {
                showError(msg);
            }
        } else
        {
            // Later pages are appended to the cached items; page 1, or the first reply, replaces
            // the cache. For example, page 1 with 20 items and then page 2 with 5 leave 25 items
            // shown.
            if (this.courseList != null && pageParams.pageNumber != 1)
            {
                this.courseList.items.addAll(courseList.items);
            } else
            {
                this.courseList = null;
                this.courseList = courseList;
            }
            setData(this.courseList.items);
        }
    }

    @Override
    public boolean hasNextPage()
    {
        if (hasData())
        {
            int total = courseList == null ? 0 : courseList.total;
            // A further page exists only if total exceeds pageNumber * 20: on page 2, a total of
            // 40 gives 40 < 41 and marks the last page, while 41 moves on to page 3.
            int conut = pageParams.pageNumber * 20 + 1;
            if (total < conut)
            {
                activity.showToast(R.string.content_lastpage);
                this.showLastPage();
                return false;
            }
            // The page number is raised before the request, so the handler's reply is treated as
            // an appended page.
            pageParams.pageNumber++;
            requestData();
            return true;
        }
        return false;
    }

    void showDeleteDialog(Runnable okRunnable)
    {
        // One dialog instance is kept and reused; confirming runs okRunnable, and the cancel
        // button is given no action.
        if (dialog == null)
        {
            dialog = new CustomDialog(activity);
        }
        dialog.setContent(null,
                activity.getResources().getString(R.string.fh20_quanzi_delete_post_awoke), 2, true);
        dialog.addButton(
                activity.getResources().getString(R.string.sound_choose_confirmm), okRunnable, 1);
        dialog.addButton(
                activity.getResources().getString(R.string.fh20_wheel_cancel), null, 2);
        dialog.show();
    }
}
