/*
 * Teacher list screen wrapped in a PageFrame, which supplies the title bar and back button.
 * newInstance stores type 60 for a hot list and 70 otherwise, together with a key and a title. The
 * title bar shows the given title, or falls back to a string resource chosen by whether type is
 * 60.
 */
package com.fenvatix.main.teacher;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvatix.familyeducation.R;
import com.obvivo.PageFrame;
import com.umeng.analytics.MobclickAgent;

public class TeacherListFragment extends NearbyTeacherFragment {

	@SuppressWarnings("unused")
	public final String className = "com.fenvatix.main.teacher.TeacherListByTypeFragment";

	private PageFrame pageHelper;
	private String title;

	public static TeacherListFragment newInstance(boolean isHot, String key,
			String title) {
		TeacherListFragment fragment = new TeacherListFragment();

		Bundle bundle = new Bundle();
		bundle.putInt("type", isHot ? 60 : 70);
		bundle.putString("typeStr", key);

		bundle.putString("title", title);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// Reads the arguments written by newInstance, not the saved state passed in.
		bundle = this.getArguments();

		title = bundle.getString("title");

		MobclickAgent.onEvent(activity, "TeacherList_hot_page");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageHelper = PageFrame.create(activity, inflater, container);
		// The parent's list view is built inside the frame's content group, and the frame's root
		// is returned as the fragment view.
		pageHelper.showContent(super.onCreateView(inflater,
				pageHelper.getContentGroupView(), savedInstanceState));
		return pageHelper.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);

		this.setBackground(R.color.fh20_loginback_color);

		// An empty title picks the hot title for type 60 and the follow title for any other type.
		if (TextUtils.isEmpty(title)) {
			pageHelper
					.setCenterTitleRes(type == 60 ? R.string.fh30_teach_hot_title
							: R.string.fh30_teach_follow_title);
		} else {
			pageHelper.setCenterTitleText(title);
		}
		pageHelper.setLeftBackButton(new TeacherListBackListener(this));

	}
}
