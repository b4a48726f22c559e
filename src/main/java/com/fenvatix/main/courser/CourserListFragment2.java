/*
 * Shows a one-page course list inside a framed page with a title and back button, loads it when
 * the activity is created, and opens course details on tap. reloadData sends the request with a
 * CourserHandler as the callback, and that handler calls showData or showError and then
 * completeRefresh. Rows are drawn by CourserItemAdapter, which numbers untitled courses by their
 * position.
 */
package com.fenvatix.main.courser;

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
import com.fenvatix.baseData.course.CoursesList;
import com.fenvatix.baseData.course.SearchCourse;
import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.main.commActivity.AppActivity;
import com.fenvatix.net.NetResponseHelp.CourseNetResponseHelp;
import com.fenvatix.utils.text.NumberTextUtil;
import com.obvivo.PageFrame;

public class CourserListFragment2 extends BaseListFragment2 {
	public final String fragmentTag = "com.fenvatix.main.courser.MyCourserListFragment";
	private MyFragmentActivity activity;
	private CoursesList listData;// 课程列表数据
	private PageFrame viewHolder;
	private CourseNetResponseHelp loader;

	/**
	 * Built with the fragment, so responses can reach showData, showError and completeRefresh.
	 */
	private Handler responseHandler = new CourserHandler(this);

	public static CourserListFragment2 newInstance() {
		CourserListFragment2 fragment = new CourserListFragment2();
		return fragment;
	}

	public CourserListFragment2() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (MyFragmentActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		viewHolder = PageFrame.create(activity, inflater, container);
		// The base list view is inflated into the frame's content group and shown as its content,
		// and the frame's root is what the fragment returns.
		View contextView = super.onCreateView(inflater,
				viewHolder.getContentGroupView(), savedInstanceState);
		viewHolder.showContent(contextView);
		return viewHolder.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 按钮动作等事件的处理在此函数中处理
		enablePullDownRefresh();
		setBackground(R.color.fh20_loginback_color);
		viewHolder.setCenterTitleRes(R.string.fh30_signUp_Courses_title);
		viewHolder.setLeftBackButton(new FinishClickListener(this));

		reloadData();
	}

	@Override
	public void onItemClick(View view, View view2, int position, long id) {
		BaseListItemData item = adapter.getItem(position);
		// Only SearchCourse rows open the details page, and other item types are ignored.
		if (item instanceof SearchCourse) {
			SearchCourse course = (SearchCourse) item;
			AppActivity.startCoursesInfo(activity, course.courseId,
					course.serialTitle);
		}
	}

	// 当有数据到来时在这个函数中统一分别类型进行界面的更新
	void showData(CoursesList data) {
		clearContainer();
		if (data == null) {
			onNoMoreData();
		} else {
			// A response without items counts as having no data: an empty noResultsDesc just ends
			// the list, and any other text is shown as an error.
			if (data.items == null) {
				String noResultsDesc = data.noResultsDesc;
				if (TextUtils.isEmpty(noResultsDesc)) {
					onNoMoreData();
				} else {
					showError(noResultsDesc);
				}
			} else {
				listData = data;
				setData(listData.items);
			}
		}
	}

	@Override
	public void reloadData() {
		// Created on first use and reused for later refreshes.
		if (loader == null) {
			loader = new CourseNetResponseHelp(activity);
		}
		// 如果当前没有数据
		if (!hasData()) {
			// 显示加载进度
			showLoading();
		}
		loader.requestReleaseCoursesList(responseHandler, null);
	}

	// 调用完成返回后，如果还有数据分页返回true，否则返回false
	@Override
	public boolean hasNextPage() {
		// The whole list comes in one response, so paging is never offered.
		return false;
	}

	@Override
	public BaseListHolder createHolder() {
		return new CourserItemAdapter();
	}

	private class CourserItemAdapter extends BaseListHolder<SearchCourse> {
		private TextView titleView;
		private TextView summaryView;
		private TextView signUpView;;

		@Override
		public void bindItem(SearchCourse item, int position, View parent) {
			// An untitled item gets a numbered title from its position. For example, position 0
			// fills the format string with NumberTextUtil.toText(1). The item itself is changed,
			// so the title is kept on later binds.
			if (TextUtils.isEmpty(item.serialTitle)) {
				item.serialTitle = String.format(activity.getString(R.string.fh30_Courses_num), NumberTextUtil.toText(position + 1));
			}
			titleView.setText(item.serialTitle);
			summaryView.setText(item.title);
			String tempString = String.format(activity.getString(R.string.fh30_sign_up_Courses), item.signupNum);;
			signUpView.setText(tempString);
		}

		@Override
		public View getHolderView(ViewGroup parent, int position) {
			View itemView = activity.getLayoutInflater()
					.inflate(R.layout.fh30_courser_view_item, parent, false);
			// bindItem writes to these cached fields, so getHolderView must run before bindItem
			// for the same holder.
			bindViews(itemView);
			return itemView;
		}
		
		private void bindViews(View parent) {
			titleView = (TextView) parent.findViewById(R.id.fh30_courser_title);
			summaryView = (TextView) parent.findViewById(R.id.fh30_courser_content);
			signUpView = (TextView) parent.findViewById(R.id.fh30_courser_signup);
		}

	}

}
