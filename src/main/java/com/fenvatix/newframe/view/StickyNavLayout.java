/*
 * Makes a vertical layout made up of a header, an indicator and a ViewPager, where the header
 * scrolls out of view and the indicator then sticks at the top. The layout's own scroll offset is
 * kept between 0 and the header height by scrollTo. A drag or fling moves that offset until the
 * header is fully hidden. onInterceptTouchEvent decides whether a vertical drag moves this layout
 * or is left to the scrollable view in the current pager page. onTouchEvent, fling and
 * computeScroll all move the layout through scrollTo, which keeps isTopHidden up to date.
 */
package com.fenvatix.newframe.view;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.OverScroller;
import android.widget.ScrollView;

import com.fenvatix.familyeducation.R;

public class StickyNavLayout extends LinearLayout{

	/**
	 * True only while the scroll offset equals topViewHeight, meaning the header is fully scrolled
	 * away. It is set only in scrollTo.
	 */
	private boolean isTopHidden = false;
	private OverScroller     scroller;
	private VelocityTracker  velocityTracker;
	private int              touchSlop;
	private int              maxFlingVelocity, minFlingVelocity;
	private float            lastTouchY;
	private boolean          isDragging;
	/**
	 * The view with id id_stickynavlayout_innerscrollview in the current page's fragment, looked
	 * up again on every intercepted move.
	 */
	private ViewGroup        innerScrollView;
	private ViewPager viewPager;
	View topView;
	private View indicatorView;
	/**
	 * The largest scroll offset allowed. It stays 0 until onSizeChanged first runs, and until then
	 * no scroll can move the layout.
	 */
	int topViewHeight;

	public StickyNavLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		
		scroller = new OverScroller(context);
		// One tracker is obtained here and reused for every gesture, being cleared on ACTION_DOWN
		// and ACTION_UP.
		velocityTracker = VelocityTracker.obtain();
		
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// get child views
		topView = findViewById(R.id.id_stickynavlayout_topview);
		indicatorView = findViewById(R.id.indicator);
		View viewPageView = findViewById(R.id.id_stickynavlayout_viewpager);

		// A missing pager view also fails this check, because null is never an instance of
		// ViewPager.
		if( !(viewPageView instanceof ViewPager) ){
			throw new RuntimeException("id_stickynavlayout_viewpager show used by ViewPager !");
		}
		viewPager = (ViewPager)viewPageView;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// the pager takes the height of this layout less the indicator's, so with the header
		// scrolled away the indicator and the pager fill it
		ViewGroup.LayoutParams lp = viewPager.getLayoutParams();
		lp.height = getMeasuredHeight() - indicatorView.getMeasuredHeight();
	}

	public void listenTopViewLayout(){
		ViewTreeObserver observer = topView.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if( Build.VERSION.SDK_INT < 16){
					topView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}else{
					topView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			}
		});
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The header height is read from its measured size, and the scroll bounds in scrollTo and
		// fling are based on it.
		topViewHeight = topView.getMeasuredHeight();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		float y = ev.getY();
		boolean intercept = false;
		switch(action){
		case MotionEvent.ACTION_DOWN:
			lastTouchY = y;
			intercept = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// dy is measured from the ACTION_DOWN position, because this method does not update
			// lastTouchY on moves.
			float dy = y - lastTouchY;
			getCurrentScrollView();
			if( Math.abs(dy) > touchSlop){
				isDragging = true;
				if( innerScrollView instanceof ScrollView){
					// Intercept while any part of the header still shows, or when the header is
					// hidden, the inner content is at its top and the finger moves down. For
					// example, a hidden header with scrollY 0 and dy of +20 above the slop is
					// intercepted, so pulling down brings the header back.
					if( !isTopHidden || (innerScrollView.getScrollY() == 0 && isTopHidden && (dy > 0))){
						intercept = true;
					}else{
						intercept = false;
					}
				}else if( innerScrollView instanceof ListView){
					ListView lv = (ListView)innerScrollView;
					View c = lv.getChildAt(lv.getFirstVisiblePosition());
					// For a ListView, the test for being at the top is that the child returned
					// here has a top of 0.
					if(!isTopHidden || (c != null && c.getTop() == 0 && isTopHidden && (dy > 0))){
						intercept = true;
					}else{
						intercept = false;
					}
				}
			}
			break;
		}
		// When the inner view is neither a ScrollView nor a ListView, or the move is still within
		// the slop, the superclass decides.
		return intercept ? intercept : super.onInterceptTouchEvent(ev);
	}

	private void getCurrentScrollView() {
		int currentItem = viewPager.getCurrentItem();
		PagerAdapter adapter = viewPager.getAdapter();
		// Adapters of other types leave innerScrollView as it was, which is null before the first
		// match.
		if( adapter instanceof FragmentPagerAdapter){
			FragmentPagerAdapter fadapter = (FragmentPagerAdapter)adapter;
			Fragment item = (Fragment)fadapter.getItem(currentItem);
			View fragmentView = item.getView();
			innerScrollView = (ViewGroup)fragmentView.findViewById(R.id.id_stickynavlayout_innerscrollview);
		}else if( adapter instanceof FragmentStatePagerAdapter){
			FragmentStatePagerAdapter fadapter = (FragmentStatePagerAdapter)adapter;
			Fragment item = (Fragment)fadapter.getItem(currentItem);
			View fragmentView = item.getView();
			innerScrollView = (ViewGroup)fragmentView.findViewById(R.id.id_stickynavlayout_innerscrollview);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		velocityTracker.addMovement(event);
		int action = event.getAction();
		float y = event.getY();
		boolean consume = false;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			velocityTracker.clear();
			velocityTracker.addMovement(event);
			lastTouchY = y;

			// Taking ACTION_DOWN is what lets later move and up events reach this method.
			consume = true;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = y - lastTouchY;
			if (!isDragging && Math.abs(dy) > touchSlop) {
				isDragging = true;
			}
			if (isDragging) {
				// A downward finger move gives a positive dy and so a smaller scroll offset, which
				// shows more of the header. scrollBy goes through scrollTo, so drags are clamped
				// as well. After an intercept, the first move here covers all the distance since
				// ACTION_DOWN.
				scrollBy(0, (int) -dy);
				lastTouchY = y;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			isDragging = false;
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			break;
		case MotionEvent.ACTION_UP:
			isDragging = false;
			// The velocity is in pixels per second and is capped at maxFlingVelocity.
			velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
			int velocityY = (int)velocityTracker.getYVelocity();
			if (Math.abs(velocityY) > minFlingVelocity) {
				// The sign is flipped because an upward swipe has a negative y velocity but has to
				// raise the scroll offset to hide the header.
				fling(-velocityY);
			}
			velocityTracker.clear();
			break;
		default:
			break;
		}
		return consume ? consume : super.onTouchEvent(event);
	}

	public void fling(int velocityY) {
		// The fling is bounded to offsets 0 to topViewHeight. invalidate leads to a redraw, which
		// calls computeScroll to start stepping the fling.
		scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, topViewHeight);
		invalidate();
	}

	@Override
	public void scrollTo(int x, int y) {
		// Keeps the offset between 0 and topViewHeight. With a height of 300, a request for 350
		// becomes 300 and isTopHidden turns true.
		if (y < 0) {
			y = 0;
		}
		if (y > topViewHeight) {
			y = topViewHeight;
		}
		if (y != getScrollY()) {
			super.scrollTo(x, y);
		}
		isTopHidden = getScrollY() == topViewHeight;
	}

	@Override
	public void computeScroll() {
		// Each frame moves to the scroller's current position and asks for another frame, until
		// the fling or the abort ends it.
		if (scroller.computeScrollOffset()) {
			scrollTo(0, scroller.getCurrY());
			invalidate();
		}
	}
}
