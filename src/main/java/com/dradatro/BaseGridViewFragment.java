/*
 * Adds a loading overlay and an error overlay on top of the grid fragment's views. setData hides
 * both once the superclass accepts new items. showLoading and showError switch between the
 * overlays and the refresh view. When items are already shown, an error only appears as a toast,
 * and tapping the error overlay runs reloadData through GridRetryListener.
 */
package com.dradatro;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.familyeducation.R;

import java.util.ArrayList;

/**
 * Adds a loading overlay and an error overlay to the grid layout. hideOverlays hides both, while
 * showLoading and showError each show one and hide the other.
 */
public abstract class BaseGridViewFragment extends BaseListFragment {

	public final String fragmentName = "com.module.baseListFragment.FmBaseGridViewFragment";
	private View loadingView3, errorView;
	/**
	 * Host activity cached in onCreate, used for string lookup and toasts.
	 */
	private MyFragmentActivity activity;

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

		// Inflated without attaching, so layout params come from v, then inserted at positions 0
		// and 1 ahead of the children the superclass placed.
		loadingView3 = inflater.inflate(R.layout.load_onlyprocess, v, false);
		errorView = inflater.inflate(R.layout.load_error, v, false);
		v.addView(loadingView3, 0);
		v.addView(errorView, 1);
		return v;

	}

	@Override
	public <T extends BaseListItemData> boolean setData(ArrayList<T> data) {
		// Overlays are hidden only when the superclass accepts the data, yet the method returns
		// true in every case.
		if (super.setData(data))
			hideOverlays();
		return true;
	}

	/**
	 * 隐藏加载视图和错误视图。
	 */
	protected void hideOverlays() {
		errorView.setVisibility(View.GONE);
		loadingView3.setVisibility(View.GONE);
	}

	public void setBackground(int id) {
		// Climbs three ancestors from the grid view: the first two become transparent along with
		// the grid, and the third gets the given resource; each ancestor must be a View for the
		// casts to hold.
		View p = (View) this.getGridView().getParent();
		p.setBackgroundResource(android.R.color.transparent);
		this.getGridView().setBackgroundResource(android.R.color.transparent);
		p = (View) p.getParent();
		p.setBackgroundResource(android.R.color.transparent);
		p = (View) p.getParent();
		p.setBackgroundResource(id);
	}

	protected void showLoading() {
		loadingView3.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		hideRefreshView();
	}

	protected void showNoContent() {
		if (activity != null) {
			this.showError(activity.getString(R.string.content_no_content));
		}
	}

	public void showError(String strError) {
		// With items on screen the grid stays as it is and only a toast shows; otherwise the error
		// overlay replaces both the grid and the loading view.
		if (hasData()) {
			activity.showToast(strError);
		} else {
			super.hideRefreshView();
			loadingView3.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
			TextView errorText = (TextView) errorView
					.findViewById(R.id.error_loading_text);
			// A null or empty message keeps the text defined in the layout.
			if (!TextUtils.isEmpty(strError))
				errorText.setText(strError);
			errorView.setOnClickListener(new GridRetryListener(this));

		}
	}

}
