/*
 * Builds the news home screen, whose layout holds the flipper. Once the activity exists, it places
 * the category panel in the flipper's slide-left group and the news list in its content group,
 * then links the two with RootCategoryCallback. When the fragment is shown again, it asks the
 * category panel to load if it has no data yet.
 */
package com.fenvatix.zixun.homeFragment;

import android.support.v4.app.FragmentTransaction;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.slideview.FlipperLayout;

public class ZixunRootFragment extends MyFragment{
	public final String className = "com.fenvatix.zixun.homeFragment.ZixunRootFragment";
	private NewsCategoryListFragment categoryFragment;
	private FlipperLayout flipper;
	private MyFragmentActivity activity;
	public static ZixunRootFragment newInstance() {
		return new ZixunRootFragment();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity=(MyFragmentActivity) getActivity();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.fh20_layout_zixun_home_layout, container, false);
	    flipper = (FlipperLayout) v.findViewById(R.id.fh20_zixun_home_grpup);
		return v;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This runs in onActivityCreated because both child fragments look up the flipper in the
		// activity, which needs this layout to be attached.
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		categoryFragment=new NewsCategoryListFragment();
		transaction.replace(flipper.getSlideLeftGroupID(), categoryFragment);
		NesListFragment searchFragment=new NesListFragment();
		transaction.replace(flipper.getContentGroupID(), searchFragment);
		transaction.commit();
		// The callback is set right after commit, before either child fragment has received data.
		categoryFragment.setCallback(new RootCategoryCallback(this, searchFragment));
	}
	
	
	 @Override
	public void onReleaseSource() {
		
	}
	 @Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden){
			categoryFragment.loadCategories();
		}
	}
}
