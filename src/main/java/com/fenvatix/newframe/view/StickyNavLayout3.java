/*
 * Vertical layout that scrolls itself up by the top view's height to hide that view, then leaves
 * scrolling to the inner container with id xlv. onSizeChanged records the top view's height as the
 * scroll limit. onMeasure sizes the container to fill the space below the tab view once the top is
 * hidden. Touch handling intercepts moves while the top is still showing, or when the container is
 * at its top and the finger pulls down. It then drags or flings the layout through the clamping
 * scrollTo, which also records whether the top is fully hidden.
 */
package com.fenvatix.newframe.view;

import android.content.Context;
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

import com.fenvatix.familyeducation.R;

public class StickyNavLayout3 extends LinearLayout {

    private View topView;
    private View expandTabView;
    private ViewGroup scrollContainer;
    private boolean isTopReached = false;

    private OverScroller scroller;
    private int topViewHeight;
    private float lastY;
    private boolean isDragging;
    private VelocityTracker velocityTracker;

    private int touchSlop;
    private int maxFlingVelocity;
    private int minFlingVelocity;

    public StickyNavLayout3(Context context, AttributeSet attrs) {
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
        scrollContainer = (ViewGroup) findViewById(R.id.xlv);
        expandTabView = findViewById(R.id.expandtab_view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams lp = scrollContainer.getLayoutParams();
        // Set after super.onMeasure, so it takes effect the next time the container is measured; a
        // 1800-pixel layout with a 120-pixel tab view gives the container 1680.
        lp.height = getMeasuredHeight() - expandTabView.getMeasuredHeight();
    }



    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Read here, after measuring, so the scroll limit matches the top view's measured height;
        // it is only refreshed when this layout's size changes.
        topViewHeight = topView.getMeasuredHeight();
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
                float dy = y - lastY;

                if (Math.abs(dy) > touchSlop) {
                    isDragging = true;
                    if (scrollContainer instanceof ScrollView) {
                        // Intercept while the top is still showing, or when the container is at
                        // its top and the finger moves down so the top can come back. dy is
                        // measured from the down point, since lastY is only set on down here.
                        if (!isTopReached || (scrollContainer.getScrollY() == 0 && isTopReached && dy > 0)) {
                            return true;
                        }
                    } else if (scrollContainer instanceof ListView) {
                        ListView lv = (ListView) scrollContainer;
                        View firstChild = lv.getChildAt(lv.getFirstVisiblePosition());
                        if (!isTopReached || (firstChild != null && firstChild.getTop() == 0 && isTopReached && dy > 0)) {
                            return true;
                        }
                    }
                }
                break;
            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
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
                // Returning true keeps the rest of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = y - lastY;
                if (!isDragging && Math.abs(dy) > touchSlop) {
                    isDragging = true;
                }
                if (isDragging) {
                    // Upward finger movement gives a negative dy and a positive scroll that hides
                    // the top.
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
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocityY = (int) velocityTracker.getYVelocity();
                if (Math.abs(velocityY) > minFlingVelocity) {
                    // Negated because the scroll offset runs opposite to finger velocity.
                    fling(-velocityY);
                }
                velocityTracker.clear();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public void fling(int velocityY) {
        // Bounded to 0..topViewHeight; invalidate starts the computeScroll steps.
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, topViewHeight);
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
        if (y > topViewHeight) {
            y = topViewHeight;
        }
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
        // 判断顶部是否已完全收起，收起后交给内部列表滚动
        isTopReached = getScrollY() == topViewHeight;
    }

    @Override
    public void computeScroll() {
        // Each frame applies the scroller's current y through scrollTo, so the fling also obeys
        // the clamp, until the scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }
}
