/*
 * Vertical layout of a top view, a tab indicator and a ViewPager. It first scrolls itself up by as
 * much as maxScroll to collapse the top, then lets the current page's inner list scroll.
 * onInterceptTouchEvent finds the current page's inner scroll view and takes the gesture while the
 * top is not fully collapsed, or when the inner view is at its top and the finger pulls down;
 * onTouchEvent then drags or flings the layout. Every scroll passes through scrollTo, which clamps
 * to 0..maxScroll, records whether the top is collapsed and fades the tabs and lines as the offset
 * grows.
 */
package com.fenvatix.newframe.view;

import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.OverScroller;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenvatix.common.util.DensityUtil;
import com.fenvatix.familyeducation.R;

public class StickyNavLayout2 extends LinearLayout {

    View topView;
    private View indicatorView;
    private ViewPager viewPager;
    private boolean isTopReached = false;
    private ViewGroup innerScrollView;

    private OverScroller scroller;
    int maxScroll;
    private float lastY;
    /**
     * Set once a move passes the touch slop, in either the intercept or the touch path, and
     * cleared on up or cancel in onTouchEvent.
     */
    private boolean isDragging;
    private VelocityTracker velocityTracker;

    private int touchSlop;
    private int maxFlingVelocity;
    private int minFlingVelocity;
    private TextView articleTab;
    private TextView queTab;
    private TextView answerTab;
    private TextView focusTab;
    private LinearLayout monsterLayout;
    private View line1;
    private View line2;

    public StickyNavLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        scroller = new OverScroller(context);
        velocityTracker = VelocityTracker.obtain();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topView = findViewById(R.id.id_stickynavlayout_topview);

        indicatorView = findViewById(R.id.indicator);
        View viewPagerView = findViewById(R.id.id_stickynavlayout_viewpager);
        if (!(viewPagerView instanceof ViewPager)) {
            // The pager is required by type because getCurrentScrollView reads its adapter and
            // onMeasure resizes it.
            throw new RuntimeException(
                    "id_stickynavlayout_viewpager show used by ViewPager !");
        }
        viewPager = (ViewPager) viewPagerView;

        articleTab = (TextView) findViewById(R.id.tv_article);
        queTab = (TextView) findViewById(R.id.tv_que);
        answerTab = (TextView) findViewById(R.id.tv_answer);
        focusTab = (TextView) findViewById(R.id.tv_focus);
        monsterLayout = (LinearLayout) findViewById(R.id.ll_monster);
        line1 = findViewById(R.id.v_line_1);
        // 0.6 is the lines' full alpha; scrollTo scales it by the same factor as the tabs.
        line1.setAlpha(0.6f);
        line2 = findViewById(R.id.v_line_2);
        line2.setAlpha(0.6f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        /**
         * ViewPager的高度应该为当前测量得到的高度-indicator的高度-title的高度(50dp)
         */
        ViewGroup.LayoutParams lp = viewPager.getLayoutParams();
        // Set after super.onMeasure, so the pager gets this height when children are next
        // measured. For example, a 1920-pixel measured height with a 120-pixel indicator leaves
        // 1800 minus the 50dp title in pixels.
        lp.height = getMeasuredHeight() - indicatorView.getMeasuredHeight() - DensityUtil.dp2px(getContext(), 50f);
    }

    /**
     * 监听topView的布局变化
     */
    public void observeTopViewLayout() {
        // Each call adds another listener to the top view's tree observer.
        topView.getViewTreeObserver().addOnGlobalLayoutListener(new TopViewLayoutListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // lastY is only set on down in this method, so dy is the distance from the down
                // point.
                float dy = y - lastY;
                getCurrentScrollView();
                if (Math.abs(dy) > touchSlop) {
                    isDragging = true;
                    if (innerScrollView instanceof ScrollView) {
                        // The gesture is taken while the top can still collapse, or when the inner
                        // view is already at its top and the finger moves down so the top can
                        // expand again. Otherwise the move stays with the inner view. Inner views
                        // of any other type are not taken over here.
                        if (!isTopReached || (innerScrollView.getScrollY() == 0 && isTopReached && dy > 0)) {
                            return true;
                        }
                    } else if (innerScrollView instanceof ListView) {
                        ListView lv = (ListView) innerScrollView;
                        View firstChild = lv.getChildAt(lv.getFirstVisiblePosition());
                        if (!isTopReached || (firstChild != null && firstChild.getTop() == 0 && isTopReached && dy > 0)) {
                            return true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Only fragment-based adapters are handled; with any other adapter, innerScrollView keeps its
     * previous value.
     */
    private void getCurrentScrollView() {
        int currentItem = viewPager.getCurrentItem();
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter instanceof FragmentPagerAdapter) {
            FragmentPagerAdapter pagerAdapter = (FragmentPagerAdapter) adapter;
            Fragment fragment = (Fragment) pagerAdapter.getItem(currentItem);

            innerScrollView = (ViewGroup) fragment.getView().findViewById(R.id.id_stickynavlayout_innerscrollview);
        } else if (adapter instanceof FragmentStatePagerAdapter) {
            FragmentStatePagerAdapter pagerAdapter = (FragmentStatePagerAdapter) adapter;
            Fragment fragment = (Fragment) pagerAdapter.getItem(currentItem);
            innerScrollView = (ViewGroup) fragment.getView().findViewById(R.id.id_stickynavlayout_innerscrollview);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        velocityTracker.addMovement(event);

        int action = event.getAction();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                velocityTracker.clear();
                velocityTracker.addMovement(event);
                lastY = y;
                // Returning true on down keeps the rest of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = y - lastY;
                if (!isDragging && Math.abs(dy) > touchSlop) {
                    isDragging = true;
                }
                if (isDragging) {
                    // A finger moving up gives a negative dy and a positive scroll, collapsing the
                    // top; scrollBy goes through the clamping scrollTo.
                    scrollBy(0, (int) -dy);
                    lastY = y;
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
                // Velocity is in pixels per second, capped at maxFlingVelocity. It is negated for
                // the fling because the scroll offset runs opposite to finger movement, so an
                // upward swipe of -3000 becomes fling(3000).
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocityY = (int) velocityTracker.getYVelocity();
                if (Math.abs(velocityY) > minFlingVelocity) {
                    fling(-velocityY);
                }
                velocityTracker.clear();
                break;
        }
        return super.onTouchEvent(event);
    }

    public void fling(int velocityY) {
        // The y range is limited to 0..maxScroll and x stays 0; invalidate leads to computeScroll,
        // which steps the animation.
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, maxScroll);
        invalidate();
    }

    /**
     * 重写scrollTo()来实现越界保护
     */
    @Override
    public void scrollTo(int x, int y) {
        if (y < 0) {
            y = 0;
        }
        if (y > maxScroll) {
            y = maxScroll;
        }
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
        // 判断顶部是否已完全收起，收起后交给内部列表滚动
        isTopReached = getScrollY() == maxScroll;
        float dis = 1 - getScrollY() * 1.0f / maxScroll;

        //更新tab的显示
        articleTab.setAlpha(dis);
        answerTab.setAlpha(dis);
        focusTab.setAlpha(dis);
        queTab.setAlpha(dis);
        monsterLayout.setAlpha(dis);
        line1.setAlpha(0.6f * dis);
        line2.setAlpha(0.6f * dis);
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the scroller's current y through the clamping scrollTo and requests
        // another frame until the fling ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }

    public void setTitleView(View title) {
        titleView = title;
        titleView.getViewTreeObserver().addOnGlobalLayoutListener(new TitleViewLayoutListener(this));
    }

    View titleView;
}
