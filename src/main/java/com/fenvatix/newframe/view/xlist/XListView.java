/*
 * Extends ListView with a pull-to-refresh header and a load-more footer, both driven by its own
 * touch handling. The header is a list header whose layout height is the pull distance. Moves at
 * the top of the list grow it, and on release it either holds at its content height and starts a
 * refresh or collapses to zero. The footer counts upward pull in footerPull, and a pull past
 * PULL_LOAD_DELTA or a tap starts loading. refreshing and loading block a second start until
 * stopRefresh or stopLoadMore clears them.
 */
package com.fenvatix.newframe.view.xlist;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;

/**
 * A list with a pull-down header that refreshes and a footer that loads the next page. Pulling
 * the header open past its height and letting go calls onRefresh; pulling up at the end of the
 * list, or tapping the footer, calls onLoadMore. The listener ends each with stopRefresh or
 * stopLoadMore.
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** The same listener under the name some screens use. */
	public interface OnPullListener extends IXListViewListener {
	}

	/**
	 * Divides finger travel before it changes the header or footer pull: a 90px drag moves the
	 * header 50px.
	 */
	private static final float FRICTION = 1.8f;
	/** How far (px) the footer must be pulled up before letting go loads more. */
	private static final int PULL_LOAD_DELTA = 50;

	private IXListViewListener listener;
	private final View headerView;
	/**
	 * The pull distance past which a release refreshes, and the height the header keeps while
	 * refreshing; it is read from the layout, so the content view needs a fixed height there.
	 */
	private final int headerContentHeight;
	private final ProgressBar headerProgress;
	private final TextView headerHint;
	private final TextView headerTime;
	private final View footerView;
	private final View footerContent;
	private final ProgressBar footerProgress;
	private final TextView footerHint;
	private boolean footerAdded;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable;
	private boolean refreshing;
	private boolean loading;
	/**
	 * -1 means no gesture is being tracked, and the next event starts from its own position.
	 */
	private float lastY = -1;
	/**
	 * Upward pull at the end of the list, after friction; cleared on every release.
	 */
	private int footerPull;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		headerView = inflater.inflate(R.layout.xlistview_header, this, false);
		headerContentHeight = headerView.findViewById(R.id.xlistview_header_content).getLayoutParams().height;
		headerProgress = (ProgressBar) headerView.findViewById(R.id.xlistview_header_progressbar);
		headerHint = (TextView) headerView.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) headerView.findViewById(R.id.xlistview_header_time);
		// Starts at height 0, so the header takes no space until pulled.
		headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		// Added as not selectable, so the list does not treat the header as an item.
		addHeaderView(headerView, null, false);

		footerView = inflater.inflate(R.layout.xlistview_footer, this, false);
		footerContent = footerView.findViewById(R.id.xlistview_footer_content);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.xlistview_footer_progressbar);
		footerHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
		// Hidden until setPullLoadEnable(true) shows it.
		footerContent.setVisibility(View.GONE);
		footerContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes in once, after any headers the screen added.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(IXListViewListener l) {
		listener = l;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		if (!enable) {
			// Collapses an open header, so disabling does not leave it stuck open.
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		if (enable) {
			// Enabling also clears the loading flag, so the footer works again even if
			// stopLoadMore was never called.
			loading = false;
			footerContent.setVisibility(View.VISIBLE);
			footerProgress.setVisibility(View.GONE);
			footerHint.setText(R.string.xlistview_footer_hint_normal);
		} else {
			footerContent.setVisibility(View.GONE);
		}
	}

	public void stopRefresh() {
		// The time label changes only when a refresh was running, but the header resets and
		// collapses in every case.
		if (refreshing) {
			refreshing = false;
			headerTime.setText(getContext().getString(R.string.xlistview_header_last_time) + " "
					+ DateUtils.formatDateTime(getContext(), System.currentTimeMillis(),
							DateUtils.FORMAT_SHOW_TIME));
		}
		headerProgress.setVisibility(View.GONE);
		headerHint.setText(R.string.xlistview_header_hint_normal);
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		footerProgress.setVisibility(View.GONE);
		footerHint.setText(R.string.xlistview_footer_hint_normal);
	}

	/** Shows how many rows are loaded out of the total in the footer. */
	public void setCountInfo(String loaded, int total) {
		// Overwrites the footer hint; the next pull, stopLoadMore or setPullLoadEnable(true)
		// replaces it.
		footerHint.setText(loaded + "/" + total);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Covers a gesture whose ACTION_DOWN this view did not receive.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Header branch: works only at the top of the list, and only when pulling down or when
			// the header is already open, so pushing back up shrinks it.
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
					&& (getHeaderHeight() > 0 || dy > 0)) {
				// Example: header 60 and dy 36 give 60 + 20 = 80; the height never drops below 0.
				setHeaderHeight(Math.max(0, getHeaderHeight() + Math.round(dy / FRICTION)));
				headerHint.setText(getHeaderHeight() > headerContentHeight ? R.string.xlistview_header_hint_ready
						: R.string.xlistview_header_hint_normal);
				// Pins the list to the top and returns without super, so the rows do not scroll
				// while the header grows.
				setSelection(0);
				return true;
			}
			// Footer branch: at the last row, pulling up raises footerPull and pushing down lowers
			// it, never below 0.
			if (pullLoadEnable && !loading && getLastVisiblePosition() == getCount() - 1
					&& (footerPull > 0 || dy < 0)) {
				// dy is negative when pulling up, so subtracting it adds: dy -90 gives +50.
				footerPull = Math.max(0, footerPull - Math.round(dy / FRICTION));
				footerHint.setText(footerPull > PULL_LOAD_DELTA ? R.string.xlistview_footer_hint_ready
						: R.string.xlistview_footer_hint_normal);
			}
			break;
		default:
			// Every action other than down and move ends the pull.
			lastY = -1;
			if (getFirstVisiblePosition() == 0 && getHeaderHeight() > 0) {
				// A release past the content height refreshes. Otherwise the header collapses,
				// unless a refresh is running, in which case it keeps its refresh height.
				if (pullRefreshEnable && !refreshing && getHeaderHeight() > headerContentHeight) {
					startRefresh();
				} else if (!refreshing) {
					setHeaderHeight(0);
				}
			}
			if (footerPull > PULL_LOAD_DELTA && pullLoadEnable) {
				startLoadMore();
			}
			footerPull = 0;
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void startRefresh() {
		refreshing = true;
		// The header is held at its content height, so the progress row stays in view while the
		// listener works.
		setHeaderHeight(headerContentHeight);
		headerProgress.setVisibility(View.VISIBLE);
		headerHint.setText(R.string.xlistview_header_hint_loading);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void startLoadMore() {
		// Guards both the tap and the pull, so only one load runs until stopLoadMore or
		// setPullLoadEnable(true) clears the flag.
		if (loading || !pullLoadEnable) {
			return;
		}
		loading = true;
		footerProgress.setVisibility(View.VISIBLE);
		footerHint.setText(R.string.xlistview_header_hint_loading);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private int getHeaderHeight() {
		return headerView.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = headerView.getLayoutParams();
		lp.height = height;
		headerView.setLayoutParams(lp);
	}
}
