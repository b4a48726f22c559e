/*
 * A ViewGroup base that passes every dispatched touch event to a GestureDetector, whose listener
 * forwards down, scroll, fling, press and tap callbacks to overridable onMy* hooks, and that calls
 * onEndDrag on up or cancel before normal dispatch. It also supplies Scroller-driven smooth
 * scrolling of this view's own scroll position: smoothScrollTo starts a scroll, the framework's
 * computeScroll steps it on each draw, and completeScroll settles it. Display density is read once
 * from the Activity window into a static field shared by every instance.
 */
package com.fenvatix.ui.slideview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.fenvatix.common.util.DensityUtil;

public class myBaseView extends ViewGroup {
    /**
     * Length in ms of the scroll that smoothScrollTo starts.
     */
    protected int duration = 450;
    protected final boolean DEBUG = false;
    public final static int PhysicalDimensions_Big = 0;
    public final static int PhysicalDimensions_Middle = 1;
    public final static int PhysicalDimensions_Small = 2;

    protected int currentDimensionIndex;
    /**
     * Static, so the first instance that finds it zero fills it and later instances reuse it.
     */
    public static float scale;
    protected static int displayWidth, displayHeight;
    protected static boolean isLANDSCAPE;

    static DisplayMetrics dm = null;
    protected int galleryShdowWidth = 11;
    protected int galldryTosRadio = 3;
    protected int backgroundTopPadding = 48;

    // 最左边选项 空白部分的宽度 public
    public static int anchorLeft1 = 100;
    // 左边下拉图标 第三tab 空白部分的宽度 public
    public static int anchorLeft2 = 200;
    // 默认头部高度 protected
    protected static int anchorTitleHeight = 50;
    // 默认头部右侧按钮高度 protected
    protected static int anchorTitleButtonRight = 68;
    // gallery 左右空白部分 protected
    protected static int left_space = 0, right_space = 0;
    // gallery 全部宽度 protected
    protected static int mGalleryWidth = 0;

    /**
     * Pixel thresholds, not scaled by density, for subclasses judging flings.
     */
    protected final int swipe_min_distance = 50;
    protected final int swipe_max_off_path = 250;
    protected final int swipe_threshold_veloicty = 100;

    protected String TAG;

    private Animation TranslateAnimation;

    protected int mChildWidthMeasureSpec;
    protected int mChildHeightMeasureSpec;
    protected int mViewPaddingWidth = 0;

    protected float mLastMotionX;
    protected float mLastMotionY;

    protected Interpolator mBounceInterpolater;
    protected Interpolator mDecelerateInterpolater;
    protected Interpolator mAccelerateInterpolator;
    protected Interpolator mIinearInterpolator;
    protected Interpolator mCycleInterpolator;

    /**
     * The scroller that computeScroll and completeScroll read; smoothScrollTo swaps in the linear
     * scroller before starting.
     */
    public Scroller mScroller;
    protected Scroller mAccelerateScroller;
    protected Scroller mIinearScroller;
    protected Scroller mDeceleraScroller;

    protected int mAnimationDuration = 600;

    protected float mSnapBorderRatio = 0.5f;

    protected GestureDetector mGestureDetector;

    protected boolean mScrollingCacheEnabled;
    protected int leftwidht;

    protected MotionEvent firstEvent;

    public myBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBaseView();
    }

    public myBaseView(Context context) {
        super(context);
        initBaseView();
    }

    private void initBaseView() {
        // The detector takes only the listener, and every callback it fires is routed to the
        // matching onMy* method.
        mGestureDetector = new GestureDetector(new FlingGestureDetector());
        mBounceInterpolater = new BounceInterpolator();
        mDecelerateInterpolater = new DecelerateInterpolator();
        mAccelerateInterpolator = new AccelerateInterpolator(0.8F);
        mIinearInterpolator = new LinearInterpolator();

        mIinearScroller = new Scroller(getContext());
        mAccelerateScroller = new Scroller(getContext(), mAccelerateInterpolator);
        mDeceleraScroller = new Scroller(getContext(), mDecelerateInterpolater);
        mScroller = mAccelerateScroller;

        currentDimensionIndex = DensityUtil.getDimensionIndex(getContext());
        // Only while scale is still 0; the cast needs an Activity context to reach its window
        // manager.
        if (scale == 0) {
            dm = new DisplayMetrics();
            ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
            scale = dm.density;
            int widthPixels = dm.widthPixels;
            int heightPixels = dm.heightPixels;
        }

    }

    /**
     * Movement
     */
    protected int mFlingDirection = 0;
    public boolean mScrolling;
    /**
     * Set by subclasses when a drag begins and cleared when it ends.
     */
    protected boolean mIsDragging = false;
    /**
     * Scroll position recorded at drag start so drag steps can be made relative to it.
     */
    float mCurrentOffset = 0;
    public long mScrollTimestamp = 0;
    protected final static int NoDirection = 0;
    protected final static int LeftDirection = 1;
    protected final static int RightDirection = -1;

    protected void ScrollStart() {

    }

    /**
     * Clears the drag start offset and timestamp for the next gesture.
     */
    public void endScroll() {
        mCurrentOffset = 0;
        mScrollTimestamp = 0;
    }

    /**
     * Returns true only when an animated scroll was started.
     */
    public boolean smoothScrollTo(int x, int y) {
        if (getChildCount() == 0) {
            // Nothing to do.
            setScrollingCacheEnabled(false);
            return false;
        }
        int sx = getScrollX();
        int sy = getScrollY();
        int dx = x - sx;
        int dy = y - sy;
        mScrolling = true;
        // A zero distance settles the state at once through completeScroll instead of starting an
        // empty animation.
        if (dx == 0 && dy == 0) {
            mScroller.setFinalX(sx);
            completeScroll();
            return false;
        }

        mScroller = mIinearScroller;
        ScrollStart();

        setScrollingCacheEnabled(true);

        int duration = this.duration;

        mScroller.startScroll(sx, sy, dx, dy, duration);
        // The invalidate leads to a draw pass, which calls computeScroll to step the scroller.
        invalidate();
        return true;
    }

    /**
     * Runs on each draw: a finished scroller is settled, otherwise the view moves to the
     * scroller's current point and asks for another frame.
     */
    public void computeScroll() {
        if (mScroller.isFinished()) {
            completeScroll();
            return;
        }

        if (mScroller.computeScrollOffset()) {
            int oldX = getScrollX();
            int oldY = getScrollY();
            int x = mScroller.getCurrX();
            int y = mScroller.getCurrY();

            if (oldX != x || oldY != y) {
                scrollTo(x, y);
            }

            // Keep on drawing until the animation has finished.
            postInvalidate();
            return;
        }
    }

    protected void scrollFinish() {

    }

    /**
     * Does nothing unless a scroll is marked running; it stops the scroller, snaps x to its
     * current value with y forced to 0, then calls scrollFinish.
     */
    protected void completeScroll() {
        if (mScrolling) {
            mScrolling = false;
            setScrollingCacheEnabled(false);
            mScroller.abortAnimation();
            int oldX = getScrollX();
            int x = mScroller.getCurrX();
            if (oldX != x) {
                scrollTo(x, 0);
            }
            scrollFinish();
            postInvalidate();
        }
    }

    /**
     * Records the flag only; no drawing cache is touched here.
     */
    protected void setScrollingCacheEnabled(boolean enabled) {
        if (mScrollingCacheEnabled != enabled) {
            mScrollingCacheEnabled = enabled;
        }
    }

    protected final static boolean USE_CACHE = false;
    protected static int needOFFSETPath;

    /**
     * The detector sees each event before any child and before the intercept step, so gesture
     * hooks run even for touches a child later consumes.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        mGestureDetector.onTouchEvent(event);
        // onEndDrag runs before the up or cancel is dispatched, so a snap happens whether or not a
        // child handles the release.
        if ((action == MotionEvent.ACTION_CANCEL) || (action == MotionEvent.ACTION_UP)) {
            onEndDrag(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Hook for subclasses; empty here.
     */
    protected void onEndDrag(MotionEvent event) {

    }

    /**
     * Adapter from the platform listener to the onMy* hooks, returning their results unchanged.
     */
    private class FlingGestureDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent event) {
            return onMyDown(event);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return onMyScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return onMyFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public void onLongPress(MotionEvent event) {
            onMyLongPress(event);
        }

        @Override
        public void onShowPress(MotionEvent event) {
            onMyShowPress(event);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {

            return onMySingleTapUp(event);
        }

    }

    /**
     * The detector's return value is not used by dispatchTouchEvent, so these defaults do not
     * decide whether events are consumed.
     */
    public boolean onMyDown(MotionEvent e) {
        return true;
    }

    public boolean onMyScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;

    }

    public boolean onMyFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {

        return false;
    }

    public void onMyLongPress(MotionEvent event) {

    }

    public void onMyShowPress(MotionEvent event) {

    }

    public boolean onMySingleTapUp(MotionEvent event) {

        return false;
    }

    /**
     * Places no children; subclasses must lay them out.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

}
