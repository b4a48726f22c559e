/*
 * A two-pane slide-out drawer: a left panel group sits underneath a full-size content group, and
 * the drawer is revealed by scrolling the content group to a negative x, between -slideViewWidth
 * (open) and 0 (closed). Touches arrive through the base class, which feeds each event to a
 * gesture detector and calls onEndDrag on up or cancel; onInterceptTouchEvent decides which drags
 * this layout takes over, onMyScroll follows the finger, and onEndDrag or a fling snaps to open or
 * closed. Each snap scrolls instantly and then runs a short TranslateAnimation on the content from
 * its old on-screen spot, and it toggles the dimming overlay that is inflated with the content.
 */
package com.fenvatix.ui.slideview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.fenvatix.common.util.DensityUtil;
import com.fenvatix.familyeducation.R;

/**
 * 资讯控制单位
 *
 */
public class FlipperLayout extends myBaseView {
    /**
     * Set on every ACTION_DOWN from isMyArea; it gates dragging in onMyScroll, flinging in
     * onMyFling and interception of later moves.
     */
    private boolean canMove;
    /**
     * Drawer width found in onMeasure; it is the far end of the content group's scroll range.
     */
    private int slideViewWidth;
    /**
     * Reported by isShowFlipper; set by the open and close methods and by onEndDrag snaps, but not
     * by a drag in progress.
     */
    private boolean showFlipper;

    View slidLefteview;
    View content;
    ViewGroup slideLeftGroup;
    ViewGroup contentViewGroup;

    /**
     * Overlay inflated above the content; VISIBLE while the content is scrolled off 0, INVISIBLE
     * when closed.
     */
    View translateView;
    View pullbar;

    public final String TAG = "com.fenvatix.ui.slideview.FlipperLayout";

    /**
     * A copy from MotionEvent.obtain, so its coordinates survive after the framework reuses the
     * original event.
     */
    private MotionEvent downEvent;

    /**
     * In dp until initView converts it to px; it is the title-bar height and also the unit for the
     * draggable left strip (three times this value).
     */
    private int titleHeight = 40;
    private boolean leftSlideShow = true;
    // minimum swipe angle (degrees from vertical) treated as a horizontal slide
    private final int degree = 50;
    /**
     * Used to inflate the content overlay and the layouts given to addContent and
     * addSlideLeftView.
     */
    Activity activity;

    public FlipperLayout(Context context) {
        super(context);
        // The cast requires the context to be an Activity; any other context throws
        // ClassCastException here.
        activity = (Activity) context;
        initView();
    }

    public FlipperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
        initView();
    }

    private void initView() {
        // Converted once per instance, so later reads of titleHeight are pixels.
        titleHeight = DensityUtil.dipToPx(titleHeight, getContext());
        // Drawer container; its width, and so slideViewWidth, comes from the width its child asks
        // for.
        slideLeftGroup = new ViewGroup(getContext()) {
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int childCount = getChildCount();
                int widthSize = 0;
                if (childCount >= 1) {
                    for (int i = 0; i < childCount; i++) {
                        View child = getChildAt(i);
                        child.measure(widthMeasureSpec, heightMeasureSpec);
                        // The last child's width wins, but addView below keeps at most one child,
                        // so this is the drawer content's width.
                        widthSize = child.getMeasuredWidth();
                    }
                    // EXACTLY pins the group to the child's width; FlipperLayout measures this
                    // group with UNSPECIFIED width, so the child is free to choose it.
                    int measureWidth = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
                    super.onMeasure(measureWidth, heightMeasureSpec);
                } else {
                    // Before the drawer's content is added the group still has to be measured.
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }

            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                int childCount = getChildCount();
                int measuredWidth;
                if (childCount >= 1) {
                    for (int i = 0; i < childCount; i++) {
                        View child = getChildAt(i);
                        measuredWidth = child.getMeasuredWidth();
                        int measuredHeight = child.getMeasuredHeight();
                        child.layout(0, 0, measuredWidth, measuredHeight);
                    }
                }
            }

            // Replaces instead of appends, so the group holds one drawer view and slidLefteview
            // always names it.
            public void addView(View child) {
                slideLeftGroup.removeAllViews();
                super.addView(child);
                slidLefteview = child;
            }
        };

        // Content container; it is measured to the full layout size and is the view whose scrollX
        // opens and closes the drawer.
        contentViewGroup = new ViewGroup(getContext()) {
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int childCount = getChildCount();
                // The group takes the parent's spec sizes, then each child is measured with the
                // same specs.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                if (childCount >= 1) {
                    for (int i = 0; i < childCount; i++) {
                        View child = getChildAt(i);
                        child.measure(widthMeasureSpec, heightMeasureSpec);
                    }
                }
            }

            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                int childCount = getChildCount();
                int measuredWidth;
                if (childCount >= 1) {
                    for (int i = 0; i < childCount; i++) {
                        View child = getChildAt(i);
                        measuredWidth = child.getMeasuredWidth();
                        int measuredHeight = child.getMeasuredHeight();
                        child.layout(0, 0, measuredWidth, measuredHeight);
                    }
                }
            }

            public void addView(View child) {
                // Resetting the scroll makes newly added content start in the closed position.
                contentViewGroup.scrollTo(0, 0);
                contentViewGroup.removeAllViews();
                super.addView(child);
                // add translate view
                View translater = activity.getLayoutInflater().inflate(R.layout.fh30_zixun_bar_translate_group, this,
                        false);
                super.addView(translater);
                translateView = translater.findViewById(R.id.fh30_translate_bg);
                pullbar = translater.findViewById(R.id.fh30_pullbar_ic_button);
                pullbar.setVisibility(View.GONE);
                content = child;
                pullbar.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickSlideMove();
                    }
                });
            }
        };

        // Drawer is added first and content second, so the content draws over the drawer and a
        // negative scroll of the content uncovers it.
        removeAllViews();
        addView(slideLeftGroup);
        addView(contentViewGroup);
        contentViewGroup.setId(R.id.xinwenContentView);
        slideLeftGroup.setId(R.id.xinwenleftView);
    }

    public int getContentGroupID() {
        return R.id.xinwenContentView;
    }

    public ViewGroup getContentGroupView() {
        return contentViewGroup;
    }

    public View getContentView() {
        return content;
    }

    public int getSlideLeftGroupID() {
        return R.id.xinwenleftView;
    }

    public View getSlideLeftViewContent() {
        return slidLefteview;
    }

    /**
     * Disabling snaps the content closed at once, with no animation, and hides the overlay;
     * enabling changes nothing until the next gesture.
     */
    public void slideLeftGroupCanShow(boolean canShow) {
        this.leftSlideShow = canShow;
        if (leftSlideShow == false) {
            contentViewGroup.scrollTo(0, 0);
            showFlipper = false;
            if (translateView != null) {
                translateView.setVisibility(View.INVISIBLE);
                pullbar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inflated with contentViewGroup as parent for layout params but not attached, then attached
     * through the group's replacing addView, which also adds the overlay.
     */
    public void addContent(int layoutID) {
        View view = activity.getLayoutInflater().inflate(layoutID, contentViewGroup, false);
        contentViewGroup.addView(view);
    }

    public void addSlideLeftView(int layoutID) {
        View view = activity.getLayoutInflater().inflate(layoutID, slideLeftGroup, false);
        slideLeftGroup.addView(view);
    }

    /**
     * Measures the drawer first so slideViewWidth is current before the open/closed decision.
     * Example: width 300, scrollX -120; 120 > 300/3 = 100, so the content snaps fully open.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = getMeasuredWidth();
        int heightSize = getMeasuredHeight();
        // UNSPECIFIED width lets the drawer report its natural width; the height follows this
        // layout's own height spec.
        slideLeftGroup.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
        slideViewWidth = slideLeftGroup.getMeasuredWidth();

        int scrollX = contentViewGroup.getScrollX();
        if (-scrollX > slideViewWidth / 3) {
            slideMoveRight();
        } else {
            // The overlay exists once the content is added; a measure before that has none to hide.
            if (scrollX == 0 && translateView != null) {
                translateView.setVisibility(View.INVISIBLE);
                pullbar.setVisibility(View.GONE);
            }
        }
        // Content fills exactly this layout's measured size whatever the drawer width.
        int contentMeasureHeight = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        int contentMeaureWidth = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        contentViewGroup.measure(contentMeaureWidth, contentMeasureHeight);
    }

    /**
     * Both groups are placed at the origin; the drawer shows only where the content group has been
     * scrolled away.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        contentViewGroup.layout(0, 0, contentViewGroup.getMeasuredWidth(), contentViewGroup.getMeasuredHeight());
        slideLeftGroup.layout(0, 0, slideLeftGroup.getMeasuredWidth(), slideLeftGroup.getMeasuredHeight());
    }

    /**
     * While the drawer is enabled this claims every event, so the following moves and the final up
     * of a gesture keep coming here even when no child consumes them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        boolean reslt = super.dispatchTouchEvent(ev);
        if (leftSlideShow)
            reslt = true;
        return reslt;
    }

    /**
     * Interception hands the rest of a gesture to this layout, whose gesture detector then drives
     * the drawer.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        boolean intercept = false;
        if (leftSlideShow) {
            // When fully open, a touch on the visible content strip closes the drawer and is kept
            // from the content's children.
            if (isShowLeftAndClickRight(ev)) {
                slideMoveLeft();
                intercept = true;
            } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // The drag area is fixed at the down point; later moves only check the angle.
                canMove = isMyArea(ev);
                downEvent = MotionEvent.obtain(ev);
            } else {
                int scrollX = contentViewGroup.getScrollX();
                // While closed, the choice falls to the ViewGroup default, so children keep their
                // touches.
                if (scrollX == 0)
                    intercept = super.onInterceptTouchEvent(ev);
                else if (canMove && !isTitle(ev)) {
                    float x = Math.abs(downEvent.getX() - ev.getX());
                    float y = Math.abs(downEvent.getY() - ev.getY());
                    int degree = getDegree(x, y);
                    if (degree > this.degree)
                        intercept = true;
                }
            }
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    /**
     * True only when the content sits at the fully open position.
     */
    public boolean leftSlidecanClick() {
        return contentViewGroup.getScrollX() == -slideViewWidth;
    }

    @Override
    public boolean onMyDown(MotionEvent e) {

        return super.onMyDown(e);
    }

    private boolean isMyArea(MotionEvent e) {
        return isLeft(e) || isTitle(e);
    }

    /**
     * Title bar: the top titleHeight pixels, counted only from the content's current left edge
     * rightwards.
     */
    private boolean isTitle(MotionEvent e) {
        float y = e.getY();
        float x = e.getX();
        int scroll = -contentViewGroup.getScrollX();
        if (y <= titleHeight && x >= scroll)
            return true;
        return false;
    }

    /**
     * Strip titleHeight*3 pixels wide starting at the content's left edge. Example: 40dp at
     * density 2 gives 80 px, so x from -scrollX to -scrollX+240 counts.
     */
    private boolean isLeft(MotionEvent e) {
        int scrolll = -contentViewGroup.getScrollX();
        float x = e.getX();
        if (x >= scrolll && x <= scrolll + titleHeight * 3)
            return true;
        return false;
    }

    /**
     * Fully open and the touch lands on or right of the content's left edge.
     */
    private boolean isShowLeftAndClickRight(MotionEvent e) {
        float x = e.getX();
        int scrollX = contentViewGroup.getScrollX();
        if (scrollX == -slideViewWidth && x >= -contentViewGroup.getScrollX())
            return true;
        return false;
    }

    /**
     * Angle from vertical in whole degrees. Example: x 100, y 50 gives atan(2) ≈ 63.4, so 63; y 0
     * gives 90; x and y both 0 gives NaN, which the int cast turns into 0.
     */
    private int getDegree(float x, float y) {
        int degree = (int) (Math.atan(x / y) * (180 / Math.PI));

        return degree;
    }

    /**
     * Tracks the finger while the drag stays mostly horizontal; steeper moves are reported as
     * handled without scrolling.
     */
    @Override
    public boolean onMyScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        boolean result = false;
        if (canMove) {
            float e1x = e1.getX();
            float e1y = e1.getY();
            float e2x = e2.getX();
            float e2y = e2.getY();

            float x = Math.abs(e1x - e2x);
            float y = Math.abs(e1y - e2y);

            if (getDegree(x, y) > degree) {
                setScrollingCacheEnabled(true);
                // The scroll at drag start is kept so the finger's total offset from e1 can be
                // added to it.
                if (!mIsDragging) {
                    mCurrentOffset = contentViewGroup.getScrollX();
                    mIsDragging = true;
                }
                // Example: width 300, start offset 0, finger moved 120 px right, so e1x-e2x is
                // -120 and the content scrolls to -120; passing 300 px clamps at -300, moving left
                // clamps at 0.
                int dscrollX = Math.round(e1x - e2x + mCurrentOffset);
                if (dscrollX > 0)
                    dscrollX = 0;
                else if (dscrollX < -slideViewWidth) {
                    dscrollX = -slideViewWidth;
                }
                contentViewGroup.scrollTo(dscrollX, 0);
                result = super.onMyScroll(e1, e2, distanceX, distanceY);
            } else {
                // A too-steep drag still returns true but leaves the content where it is.
                result = true;
            }

        }
        return result;
    }

    /**
     * Without a valid down area it reports false; otherwise it reports true even when no snap
     * occurs.
     */
    @Override
    public boolean onMyFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean result = true;

        if (canMove == false) {
            result = false;
            return result;
        }
        float y = Math.abs(e1.getY() - e2.getY());
        float x = Math.abs(e1.getX() - e2.getX());

        // Thresholds are raw pixels: at most 250 px vertical drift, angle over degree, more than
        // 50 px horizontal travel and over 100 px/s horizontal speed.
        if (y <= swipe_max_off_path && getDegree(x, y) > degree) {
            // receive right moved
            if (e2.getX() - e1.getX() > swipe_min_distance && Math.abs(velocityX) > swipe_threshold_veloicty) {
                slideMoveRight();
                result = true;
            }
            // receive left moved
            if (e1.getX() - e2.getX() > swipe_min_distance && Math.abs(velocityX) > swipe_threshold_veloicty) {
                slideMoveLeft();
                result = true;
            }
        }

        return result;
    }

    /**
     * A tap inside the left strip but below the title closes the drawer; while closed that close
     * does nothing.
     */
    @Override
    public boolean onMySingleTapUp(MotionEvent e) {

        if (isLeft(e) && !isTitle(e)) {
            slideMoveLeft();
        }
        return super.onMySingleTapUp(e);
    }

    /**
     * Runs on up or cancel. A drawer left at an end only gets its overlay updated; otherwise it
     * snaps to whichever end is nearer.
     */
    @Override
    protected void onEndDrag(MotionEvent e) {
        super.onEndDrag(e);

        mIsDragging = false;
        int scrollX = contentViewGroup.getScrollX();
        if (scrollX == 0 || scrollX == -slideViewWidth) {
            if (scrollX == 0) {
                translateView.setVisibility(View.INVISIBLE);
                pullbar.setVisibility(View.GONE);
            } else {
                translateView.setVisibility(View.VISIBLE);
                pullbar.setVisibility(View.GONE);
            }
            return;
        }
        // Example: width 300, scrollX -120 > -150 closes with moveX 120; scrollX -200 opens with
        // moveX -(300-200) = -100, so the animation starts where the content was shown.
        boolean moveLeft = scrollX > -slideViewWidth / 2;
        int moveX = 0;
        if (moveLeft) {
            moveX = -scrollX;
            contentViewGroup.scrollTo(0, 0);
            showFlipper = false;

        } else {
            moveX = -scrollX;
            moveX = -(slideViewWidth - moveX);
            contentViewGroup.scrollTo(-slideViewWidth, 0);
            showFlipper = true;

        }
        moveAnimation(moveX, 0);
    }

    /**
     * Tap toggle from the pull bar, ignored while the drawer is disabled; it uses the same
     * half-width split and animation offsets as onEndDrag.
     */
    public void clickSlideMove() {
        if (leftSlideShow == false)
            return;
        int scrollX = contentViewGroup.getScrollX();
        boolean moveLeft = scrollX > -slideViewWidth / 2;
        boolean movere = !moveLeft;
        int moveX = 0;
        // toggles: a mostly open panel closes, a mostly closed one opens
        if (movere) {
            moveX = -scrollX;
            contentViewGroup.scrollTo(0, 0);
            showFlipper = false;
        } else {
            moveX = -scrollX;
            moveX = -(slideViewWidth - moveX);
            contentViewGroup.scrollTo(-slideViewWidth, 0);
            showFlipper = true;
        }
        moveAnimation(moveX, 0);
    }

    /**
     * Closes the drawer; the animation starts at the old visible offset, so the content slides
     * back to 0 rather than jumping.
     */
    public void slideMoveLeft() {

        showFlipper = false;
        int scrollX = contentViewGroup.getScrollX();
        if (scrollX != 0) {
            contentViewGroup.scrollTo(0, 0);
            int moveX = -scrollX;
            moveAnimation(moveX, 0);
        }
    }

    public boolean isShowFlipper() {
        return showFlipper;
    }

    /**
     * Opens the drawer fully unless it already is. Example: width 300, visible offset 100 gives
     * moveX -(300-100) = -200.
     */
    public void slideMoveRight() {
        showFlipper = true;
        int scrollX = -contentViewGroup.getScrollX();
        if (scrollX != slideViewWidth) {

            int moveX = scrollX;
            moveX = -(slideViewWidth - moveX);

            // Requires content to have been added, since the overlay and pull bar used just below
            // come from the content group's addView.
            contentViewGroup.scrollTo(-slideViewWidth, 0);
            moveAnimation(moveX, 0);
            translateView.setVisibility(View.VISIBLE);
            pullbar.setVisibility(View.GONE);
        }
    }

    /**
     * The real position is set by scrollTo before this runs; the 100 ms translation only moves the
     * content's drawing from startX back to endX, and it is skipped when no content was added.
     */
    private void moveAnimation(int startX, int endX) {

        if (content != null) {
            content.clearAnimation();
            Animation translateAnimation = new TranslateAnimation(startX, endX, 0, 0);
            translateAnimation.setDuration(100);
            // No fill after, so the view ends at its scrolled position rather than being held by
            // the animation.
            translateAnimation.setFillAfter(false);
            translateAnimation.setInterpolator(new DecelerateInterpolator());
            content.startAnimation(translateAnimation);
            // The overlay is not animated and switches at once to match the new scroll position.
            int scrollX = contentViewGroup.getScrollX();
            if (scrollX == 0) {
                translateView.setVisibility(View.INVISIBLE);
                pullbar.setVisibility(View.GONE);
            } else {
                translateView.setVisibility(View.VISIBLE);
                pullbar.setVisibility(View.GONE);
            }
        }
    }

}
