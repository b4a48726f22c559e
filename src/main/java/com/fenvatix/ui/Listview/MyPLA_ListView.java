/*
 * A MultiColumnListView with the same adapter and scroll-listener wiring as the other list views
 * here. It uses the PLA_AbsListView scroll-listener type and has one hidden header container. Both
 * constructors run init, which adds the container and installs a MyScrollListener. setAdapter then
 * passes the required MyBaseAdapter to that listener, so images start when scrolling settles. The
 * save and restore overrides only delegate to the superclass.
 */
package com.fenvatix.ui.Listview;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.fenvatix.ui.Listview.SuiteHelper.MyBaseAdapter;
import com.fenvatix.ui.Listview.SuiteHelper.MyScrollListener;
import com.fenvatix.ui.Listview.SuiteHelper.ScrollEndListener;
import com.fenvatix.ui.Listview.SuiteHelper.SuiteImp;
import com.fenvatix.ui.PLAListView.internal.PLA_AbsListView;
import com.fenvatix.ui.PLAListView.lib.MultiColumnListView;

public class MyPLA_ListView extends MultiColumnListView implements SuiteImp{
	public final String TAG = "com.fenvatix.ui.Listview.MyPLA_ListView";
	private MyBaseAdapter mAdapter;
	private RelativeLayout headView;
	
	private MyScrollListener scrollListener;
	public MyPLA_ListView(Context context, AttributeSet attrs){
		super(context, attrs);
		init();
	}
	public MyPLA_ListView(Context context) {
		super(context);
		init();
	}
	/**
	 * The view is appended rather than put at index 0, but removeAllViews runs first, so the
	 * container always ends with this one child.
	 */
	public  void addHeaderView(View view){
		headView.removeAllViews();
		headView.setVisibility(View.VISIBLE);
		headView.addView(view);
	}
	private void init(){
		headView = new RelativeLayout(getContext());
		// super is used because the override above only fills the container. Adding it in init
		// puts it in place before any adapter.
		super.addHeaderView(headView);
		headView.setVisibility(View.GONE);
		scrollListener = new MyScrollListener();
		setOnScrollListener(scrollListener);
	}
	
	public PLA_AbsListView.OnScrollListener getMyScrollListener(){
		return scrollListener;
	}
	/**
	 * This takes the PLA_AbsListView listener type accepted by the superclass. Only a
	 * MyScrollListener updates the field that isMoving and setScrollEndListener use.
	 */
	public 	void setOnScrollListener(PLA_AbsListView.OnScrollListener listener) {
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
	
	/**
	 * A null or foreign adapter throws IllegalArgumentException before the list or the listener
	 * changes.
	 */
	public void setAdapter(ListAdapter adapter){
		if(adapter instanceof MyBaseAdapter == false){
			throw new IllegalArgumentException("I need a MyBaseAdapter");
		}
		mAdapter = (MyBaseAdapter) adapter;
		super.setAdapter(adapter);
		scrollListener.SetMyBaseAdapter(mAdapter);
	}
	/**
	 * Starts image work for each visible position from first to last, inclusive, locating rows by
	 * the tag set by SuiteHelper.setHolder. Positions with no tagged view are skipped.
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
	public Parcelable onSaveInstanceState() {
		Parcelable state = super.onSaveInstanceState();
		return state;
	}
	@Override
	public void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(state);
	}
	/**
	 * Clears only each attached child's Holder tag. Position tags and the views themselves stay.
	 */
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
