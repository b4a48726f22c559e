/*
 * A GridView that only accepts a MyBaseAdapter and keeps a MyScrollListener wired to it, so the
 * adapter learns the scroll state and can start images once scrolling settles. Every constructor
 * runs init, which installs the listener. setOnScrollListener keeps the field pointing at the last
 * MyScrollListener given, and setAdapter hands the adapter to that listener. When the height is
 * wrap_content, or no layout params exist yet, onMeasure lets the grid report the height of all
 * its rows.
 */
package com.fenvatix.ui.Listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.fenvatix.ui.Listview.SuiteHelper.MyBaseAdapter;
import com.fenvatix.ui.Listview.SuiteHelper.MyScrollListener;
import com.fenvatix.ui.Listview.SuiteHelper.ScrollEndListener;
import com.fenvatix.ui.Listview.SuiteHelper.SuiteImp;

public class MyGridView extends GridView implements SuiteImp{
	
	private SuiteHelper.MyScrollListener scrollListener;
	private MyBaseAdapter mAdapter;
	
	public MyGridView(Context context) {
		super(context);
		init();
	}
	public MyGridView(Context context, AttributeSet attrs){
		super(context, attrs);
		init();
	}
	public MyGridView(Context context, AttributeSet attrs,int defStyle){
		super(context, attrs, defStyle);
		init();
	}
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		ViewGroup.LayoutParams lp = getLayoutParams();//这个是容器论告诉子容器的尺寸要求；
		if(lp != null && lp.height != LayoutParams.WRAP_CONTENT) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			// The size Integer.MAX_VALUE >> 2 fits in the 30 size bits of a MeasureSpec. With
			// AT_MOST, the grid measures to its summed row height instead of being held to a
			// smaller parent size.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
	private void init(){
		scrollListener = new MyScrollListener();
		setOnScrollListener(scrollListener);
	}
	public 	OnScrollListener getMyScrollListener(){
		return scrollListener;
	}
	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		// Only a MyScrollListener replaces the field. Any other listener is still installed on the
		// grid, while isMoving and setScrollEndListener keep using the earlier MyScrollListener.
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
		// A null adapter, or one not extending MyBaseAdapter, throws before any state changes. The
		// scroll listener needs the adapter to start images when scrolling settles.
		if(adapter instanceof MyBaseAdapter == false){
			throw new IllegalArgumentException("I need a RenrenBaseAdapter");
		}
		mAdapter = (MyBaseAdapter) adapter;
		super.setAdapter(adapter);
		scrollListener.SetMyBaseAdapter(mAdapter);
	}
	/**
	 * Drops only the Holder tag of each attached child. The views stay attached and keep their
	 * position tags.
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
