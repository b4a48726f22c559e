/*
 * Adds loading and error overlays to the list fragment, with a frame animation on the loading
 * overlay. setData and clearListView both end in clearContainer, which hides the overlays and
 * stops the animation. showLoading starts the animation and hides the refresh view. showError
 * either empties the list and shows a toast, or shows the error overlay with a tap-to-retry
 * listener. Running out of further data is reported as a no-content error.
 */
package com.dradatro;

import android.graphics.drawable.AnimationDrawable;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.familyeducation.R;

import java.util.ArrayList;

/**
 * @see BaseListViewFragment 实现了ListView体系架构，实现了loading状态 和 error状态
 * 
 * */public abstract class BaseListFragment2<T extends BaseListItemData> extends BaseListViewFragment {

	public final String fragmentName = "com.module.baseListFragment.FmBaseListFragment";

	public MyFragmentActivity activity;
	private AnimationDrawable loadingAnimation;
	private ImageView loadingImage;
	private View loadingView2, errorView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (MyFragmentActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup v = (ViewGroup) super.onCreateView(inflater, container,
				savedInstanceState);

		loadingView2 = inflater.inflate(R.layout.load_onlyprocess,
				v, false);
		errorView = inflater.inflate(R.layout.load_error, v, false);
		// Positions 0 and 1 place the overlays ahead of the children the superclass already put in
		// v.
		v.addView(loadingView2, 0);
		v.addView(errorView, 1);
		return v;

	}

	@Override
	public <T extends BaseListItemData> boolean setData(ArrayList<T> data) {
		if (super.setData(data))
			clearContainer();
		return true;
	}
	
	public void clearListView(){
		// Does nothing when no adapter exists; otherwise passes null to setItems and hides the
		// overlays.
		if(adapter!=null){
			adapter.setItems(null);
			clearContainer();
		}
	}

	/**
	 * 清空underView，显示外容器
	 * */
	public void clearContainer() {
		errorView.setVisibility(View.GONE);
		loadingView2.setVisibility(View.GONE);
		stopLoadingAnimation();
	}

	public void setBackground(int id) {
		// Walks three ancestors up from the list view: two turn transparent with the list, the
		// third gets the resource id.
		View p = (View) this.getListView().getParent();
		p.setBackgroundResource(android.R.color.transparent);

		this.getListView().setBackgroundResource(android.R.color.transparent);

		p = (View) p.getParent();
		p.setBackgroundResource(android.R.color.transparent);
		p = (View) p.getParent();
		p.setBackgroundResource(id);
	}

	/**
	 * The list stays hidden for the whole load.
	 */
	protected void showLoading() {
		loadingView2.setVisibility(View.VISIBLE);
		startLoadingAnimation();
		errorView.setVisibility(View.GONE);
		hideRefreshView();
	}

	@Override
	protected void onNoMoreData() {
		if (activity != null) {
			this.showError(activity.getString(R.string.content_no_content));
		}
	}

	public void showError(String strError) {
		// When items exist they are cleared before the toast, and clearContainer keeps the error
		// overlay hidden, so the list ends up empty with no overlay.
		if (hasData()) {
			this.clearListView() ;
			activity.showToast(strError);
		} else {
			super.hideRefreshView();
			loadingView2.setVisibility(View.GONE);
			this.stopLoadingAnimation();
			errorView.setVisibility(View.VISIBLE);
			TextView errorText = (TextView) errorView
					.findViewById(R.id.error_loading_text);
			// A null or empty message leaves the layout's default error text.
			if (!TextUtils.isEmpty(strError))
				errorText.setText(strError);
			// Tapping the overlay calls reloadData on this fragment.
			errorView.setOnClickListener(new ListRetryListener(this));

		}
	}

	private void startLoadingAnimation() {
		// Stopping first means the start below always runs from a stopped state. The image view
		// and its background drawable are looked up once and cached, and that background must be
		// an AnimationDrawable.
		this.stopLoadingAnimation();
		if (loadingImage == null)
			loadingImage = (ImageView) loadingView2
					.findViewById(R.id.loading_imageView);
		if (loadingAnimation == null)
			loadingAnimation = (AnimationDrawable) loadingImage
					.getBackground();
		if (!loadingAnimation.isRunning())
			loadingAnimation.start();
	}

	private void stopLoadingAnimation() {
		// Does nothing until startLoadingAnimation has cached the drawable, or when the animation
		// is not running.
		if (loadingAnimation != null)
			if (loadingAnimation.isRunning())
				loadingAnimation.stop();
	}

}
