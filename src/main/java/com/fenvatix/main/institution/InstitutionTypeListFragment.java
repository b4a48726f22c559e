/*
 * Shows an institution list inside a PageFrame with a title bar and back button. newInstance
 * stores a type code, a type string and a title in the arguments Bundle. onCreate reads the title
 * back and logs an analytics event, and onActivityCreated sets the bar title from that title or,
 * when it is empty, from listType.
 */
package com.fenvatix.main.institution;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvatix.familyeducation.R;
import com.obvivo.PageFrame;
import com.umeng.analytics.MobclickAgent;

public class InstitutionTypeListFragment extends InstitutionListFragment {

	public static InstitutionTypeListFragment newInstance(boolean hot, String typeStr, String title) {
		InstitutionTypeListFragment fragment = new InstitutionTypeListFragment();

		Bundle args = new Bundle();
		// The hot flag becomes type code 40, otherwise 50. onActivityCreated compares the
		// inherited listType with 40 to choose the default title.
		int type = hot ? 40 : 50;
		args.putInt("type", type);
		args.putString("typeStr", typeStr);
		args.putString("title", title);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments is used without a null check, so the fragment must be created through
		// newInstance.
		title = getArguments().getString("title");
		// The same Umeng event name is logged on every creation, whatever the type.
		MobclickAgent.onEvent(hostActivity, "InstitutionList_hot_page");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = PageFrame.create(hostActivity, inflater, container);
		View view = super.onCreateView(inflater, binding.getContentGroupView(), savedInstanceState);
		binding.showContent(view);
		return binding.getRootView();
	}

	private PageFrame binding;

	private String title;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A non-empty title from the arguments takes precedence over the resource title chosen by
		// listType.
		if (TextUtils.isEmpty(title))
			binding.setCenterTitleRes(listType == 40 ? R.string.fh30_institution_hot_title : R.string.fh30_institution_follow_title);
		else
			binding.setCenterTitleText(title);
		// The back button closes this fragment through BackClickListener4.
		binding.setLeftBackButton(new BackClickListener4(this));
	}

	public final String className = "com.fenvatix.main.institution.InstitutionListByTypeFragment";
}
