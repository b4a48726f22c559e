/*
 * A ListView with the same measuring rule and the same adapter and scroll-listener wiring as the
 * grid. It adds a single managed header and a touch rule. init adds a RelativeLayout, hidden at
 * first, as the only real list header, and addHeaderView swaps that container's content.
 * dispatchTouchEvent drops the first downward move of a gesture while the list is at its top.
 * forceStartImage starts images for every visible row, and onRestoreInstanceState swallows
 * exceptions thrown while restoring.
 */
package com.fenvatix.ui.Listview;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.fenvatix.ui.Listview.SuiteHelper.MyBaseAdapter;
import com.fenvatix.ui.Listview.SuiteHelper.MyScrollListener;
import com.fenvatix.ui.Listview.SuiteHelper.ScrollEndListener;
import com.fenvatix.ui.Listview.SuiteHelper.SuiteImp;

public class MyListView extends ListView implements SuiteImp{
	private MyBaseAdapter mAdapter;
	private RelativeLayout headView;
	private float mLastMotionX;
	private float mLastMotionY;
	private MyScrollListener scrollListener;
	public MyListView(Context context, AttributeSet attrs){
		super(context, attrs);
		init();
	}
	public MyListView(Context context) {
		super(context);
		init();
	}
	/**
	 * Replaces the container's content with view and shows it, so at most one caller-supplied
	 * header is visible. No new list header is added, because the container was already added in
	 * init before any adapter could be set.
	 */
	public  void addHeaderView(View view){
		headView.removeAllViews();
		headView.setVisibility(View.VISIBLE);
		headView.addView(view, 0);
	}
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		ViewGroup.LayoutParams lp = getLayoutParams();//这个是容器论告诉子容器的尺寸要求；
		if(lp != null && lp.height != LayoutParams.WRAP_CONTENT) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			// This branch runs for wrap_content or missing params. A large AT_MOST bound lets the
			// list report the full height of its rows.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
	
	private void init(){
		headView = new RelativeLayout(getContext());
		// super is called because this class's addHeaderView only fills the container. headView
		// has to exist before that override can be used.
		super.addHeaderView(headView);
		headView.setVisibility(View.GONE);
		scrollListener = new MyScrollListener();
		setOnScrollListener(scrollListener);
	}
	
	public 	OnScrollListener getMyScrollListener(){
		return scrollListener;
	}
	private MotionEvent firstEvent;
	private boolean isFirst;
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The raw action is compared, so pointer actions that carry an index in their high bits
		// match no case and pass straight through.
		int action = ev.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				firstEvent = MotionEvent.obtain(ev);
				mLastMotionX = ev.getX();
				mLastMotionY = ev.getY();
				// Arms the one-time drop of a downward move for this gesture.
				isFirst = true;
				break;
			case MotionEvent.ACTION_MOVE:{
					final float x = ev.getX();
					final float y = ev.getY();
					final float xDiff = Math.abs(x - mLastMotionX);
					final float yDiff = Math.abs(y - mLastMotionY);
					// The comparison is against the down point, not the previous move. Example:
					// down at y=100, then a move to y=104 with the list at its top returns false
					// and clears isFirst. Later moves are dispatched normally.
					if(y > mLastMotionY){
						//在顶部首次下拉时不分发事件
						boolean isTop = isTop();
						if(isFirst && isTop){
							isFirst = false;
							// Returning without calling super means the ListView never receives
							// this move.
							return false;
						}
					}
				}
				break;
		}
		return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * True when there are no children. Otherwise it is true only when the first child's top is at
	 * or below the list's top and the first visible position is 0. Example: a first child top of
	 * -12 at position 0 gives false.
	 */
	private boolean isTop(){
		boolean isTop = true;
		if(getChildCount() >= 1){
			View view = getChildAt(0);
			if(view != null){
				int top = view.getTop();
				int position = getFirstVisiblePosition();
				if(top >= 0 && position <= 0){//顶了
				}else{
					isTop = false;
				}
			}
		}
		return isTop;
	}
	public 	void setOnScrollListener(OnScrollListener listener) {
		if(listener instanceof MyScrollListener){
			scrollListener = (MyScrollListener) listener;
		}
		super.setOnScrollListener(listener);
	}
	public void setScrollEndListener(ScrollEndListener l){
		scrollListener.setScrollEndListener(l);
	}
	
	public boolean isMoving(){
		return scrollListener.isMoving;
	}
	
	public void setAdapter(ListAdapter adapter){
		if(adapter instanceof MyBaseAdapter == false){
			throw new IllegalArgumentException("I need a MyBaseAdapter");
		}
		mAdapter = (MyBaseAdapter) adapter;
		super.setAdapter(adapter);
		scrollListener.SetMyBaseAdapter(mAdapter);
	}
	/**
	 * Does nothing before an adapter is set. It visits each position from first to last visible,
	 * inclusive, and finds rows by the tag written by SuiteHelper.setHolder. Positions with no
	 * tagged view are skipped.
	 */
	public void forceStartImage(){
		if(mAdapter != null){
			int start = getFirstVisiblePosition();
			int end = getLastVisiblePosition();
			for(int i = start; i <= end; i++){
				View contentView =	SuiteHelper.getContentView(this, i);
				if(contentView != null){
					mAdapter.onStartImage(i, contentView, SuiteHelper.getHolder(contentView));
				}
			}
		}
	}
	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// An exception from the superclass restore is dropped, and the list keeps its current
		// state.
		try {
			super.onRestoreInstanceState(state);
		} catch (Exception e) {
		}
	}
	public void clearListView(){
		final int childCount = getChildCount();
		if(childCount >= 1){
			for(int i = 0; i < childCount; i++){
				View view = getChildAt(i);
				SuiteHelper.clearHolder(view);
			}
		}
	}
	
}
