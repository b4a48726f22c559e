/*
 * Base for a pull-to-refresh scroll view with loading and error overlays. onCreateView inflates
 * the root, inserts the overlays and wires the refresh view. onActivityCreated then sets the
 * background and calls the subclass's loadData. Pull-to-refresh and a tap on the error overlay
 * also call loadData. The subclass's hasData decides whether showError shows a toast or replaces
 * the content with the error overlay. showRefreshView brings the content back and hides both
 * overlays.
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

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshBase;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshScrollView;

public abstract class BaseScrollViewFragment extends MyFragment {

	public final String fragmentName = "com.module.baseListFragment.FmBaseScrooViewFragment";

	public MyFragmentActivity activity;
	private PullToRefreshScrollView refreshView;
	private View loadingView, errorView;
	private AnimationDrawable loadingAnimation;
	private ImageView loadingImage;
	/**
	 * Root of the inflated layout: it holds both overlays and the refresh view, and getContainer
	 * returns it.
	 */
	private ViewGroup rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (MyFragmentActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = (ViewGroup) inflater.inflate(R.layout.basescrollview_layout,
				container, false);
		loadingView = inflater.inflate(R.layout.load_onlyprocess, rootView, false);
		errorView = inflater.inflate(R.layout.load_error, rootView, false);
		// Positions 0 and 1 put the overlays ahead of the layout's own children.
		rootView.addView(loadingView, 0);
		rootView.addView(errorView, 1);
		// Must come after rootView is assigned, since the refresh view is looked up inside it.
		this.initRefreshView();
		return rootView;
	}

	public ViewGroup getContainer() {
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so rootView and refreshView are already set; each call here
		// triggers a fresh loadData.
		this.setBackground(R.color.fh20_loginback_color);

		this.loadData();

	}

	protected abstract void loadData();

	public PullToRefreshScrollView getRefreshView() {
		return refreshView;
	}

	private void initRefreshView() {

		refreshView = (PullToRefreshScrollView) rootView
				.findViewById(R.id.pull_refresh_scrollview);
		// Pulling down calls loadData through ScrollRefreshListener.
		refreshView.setOnRefreshListener(new ScrollRefreshListener(this));
	}

	public void disableRefresh() {
		// Requires onCreateView to have run, since refreshView is assigned there.
		refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	public void completeRefresh() {
		if (refreshView != null) {
			// Ends the pull indicator; it is skipped when the refresh view does not exist yet.
			refreshView.onRefreshComplete();
		}
	}

	public void showRefreshView() {
		refreshView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		stopLoadingAnimation();
	}

	private void hideRefreshView() {
		if (refreshView != null) {
			refreshView.setVisibility(View.GONE);
		}

	}

	protected abstract boolean hasData();

	public void setBackground(int id) {
		// The transparent background set on rootView is replaced by id two lines down, so only the
		// refresh view keeps a transparent background.
		rootView.setBackgroundResource(android.R.color.transparent);
		this.refreshView.setBackgroundResource(android.R.color.transparent);
		rootView.setBackgroundResource(id);
	}

	protected void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
		startLoadingAnimation();
		errorView.setVisibility(View.GONE);
		hideRefreshView();
	}

	public void showNoContent() {
		if (activity != null) {
			this.showError(activity.getString(R.string.content_no_content));
		}
	}

	public void showError(String strError) {
		// With content present only a toast appears; otherwise the content is hidden and the error
		// overlay takes its place.
		if (hasData()) {
			activity.showToast(strError);
		} else {
			this.hideRefreshView();
			loadingView.setVisibility(View.GONE);
			this.stopLoadingAnimation();
			errorView.setVisibility(View.VISIBLE);
			TextView errorText = (TextView) errorView
					.findViewById(R.id.error_loading_text);
			// A null or empty message keeps the layout's default text.
			if (!TextUtils.isEmpty(strError))
				errorText.setText(strError);
			errorView.setOnClickListener(new ScrollRetryListener(this));

		}
	}

	private void startLoadingAnimation() {
		// Stopping first gives a clean restart. The image view and its AnimationDrawable
		// background are looked up once and reused on every later call.
		this.stopLoadingAnimation();
		if (loadingImage == null)
			loadingImage = (ImageView) loadingView
					.findViewById(R.id.loading_imageView);
		if (loadingAnimation == null)
			loadingAnimation = (AnimationDrawable) loadingImage
					.getBackground();
		if (!loadingAnimation.isRunning())
			loadingAnimation.start();
	}

	private void stopLoadingAnimation() {
		// Does nothing before the drawable has been cached, or when the animation is already
		// stopped.
		if (loadingAnimation != null)
			if (loadingAnimation.isRunning())
				loadingAnimation.stop();
	}
}
