/*
 * Reuses the news list for a user's collected news. newInstance stores the user id in the
 * arguments, and onCreate turns it into a search request. onActivityCreated adds the page frame's
 * title, back and more actions, then loads the first page.
 */
package com.fenvatix.zixun.homeFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvatix.familyeducation.R;
import com.obvivo.PageFrame;

public class ZixunCollectionFragment extends NewsListFragment {
	public final String className = "com.fenvatix.zixun.homeFragment.ZixunCollectionFragment";
	private PageFrame pageLayout;

	public static ZixunCollectionFragment newInstance(String userId) {
		ZixunCollectionFragment zixunListFragment = new ZixunCollectionFragment();
		Bundle args = new Bundle();
		args.putString("querryUserID", userId);
		zixunListFragment.setArguments(args);
		return zixunListFragment;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			userId = args.getString("querryUserID");
			// This is set before reloadData runs in onActivityCreated, so the first reload builds
			// NewsRequestParams; without arguments the list requests by category.
			isSearch = true;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageLayout = PageFrame.create(hostActivity, inflater, container);
		// The list view sits inside the page frame's content group.
		pageLayout.showContent(super.onCreateView(inflater,
				pageLayout.getContentGroupView(), savedInstanceState));
		return pageLayout.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		pageLayout.setCenterTitleRes(R.string.fh30_collection_news_title);
		pageLayout.setLeftBackButton(new CollectionBackListener(this));
		pageLayout.setRightText(R.string.fh20_zixun_moreinfo, new CollectionMoreListener(this));
		reloadData();
	}
}
