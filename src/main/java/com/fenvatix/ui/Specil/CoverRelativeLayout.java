/*
 * A two-pane ViewGroup that slides its content up over most of the first child and back down,
 * driven by vertical drags. onLayout stacks the children top to bottom. onMeasure gives the second
 * child the rest of the height plus scrollHeight, then recomputes scrollHeight from a label in the
 * first child. dispatchTouchEvent passes move events to dealUp and dealDown, which start a
 * Scroller animation and change refreshStatus. computeScroll steps the animation, and dealStatus
 * settles the state when it ends; touch-down is refused while an animation runs.
 */
package com.fenvatix.ui.Specil;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.Scroller;

import com.fenvatix.familyeducation.R;
import com.fenvatix.c.ResourceIds;
import com.fenvatix.util.input.KeyboardUtils;

public class CoverRelativeLayout extends ViewGroup {
    private Interpolator mAccelerateInterpolator;
    private MotionEvent firstEvent;
    private boolean Debug = false;
    private int duration = 450;
    private int scrollHeight;
    private View progress;
    private Scroller scroller;
    private boolean mScrolling;
    /**
     * refreshStatus cycles 2 → 1 → 0 → -1 → 2. State 2 rests unscrolled, 1 animates up, 0 rests
     * scrolled up by scrollHeight, and -1 animates back down.
     */
    private static final int refresh_start = 0;
    private static final int refresh_moveToClosed = 1;
    private static final int refresh_moveToOpen = -1;
    private static final int refresh_closedAnimatEnd = 2;
    private boolean isDrag;
    private AbsListView absView;
    private int neespace;
    private boolean mInterrupted;
    private boolean closed;

    /**
     * Starts unscrolled, so the first gesture that can act is an upward drag handled by dealUp.
     */
    private int refreshStatus = refresh_closedAnimatEnd;

    public CoverRelativeLayout(Context context) {
        super(context);
        init(context, null);
    }

    public CoverRelativeLayout(Context context,AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public CoverRelativeLayout(Context context,AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void logCover(String message){
        if(Debug)
            System.out.println(message);

    }
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            R.styleable styleableIds = ResourceIds.styleable;
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ChoosegrideViewStyle);
            R.styleable styleableIds1 = ResourceIds.styleable;
            this.neespace = array.getInteger(1,0);
            this.neespace = KeyboardUtils.dipToPx(scrollHeight, context);
            array.recycle();
        }

        // Cover animations speed up along an accelerate curve (factor 0.8) over duration, which is
        // 450 ms by default.
        this.mAccelerateInterpolator = new AccelerateInterpolator(0.8F);
        this.scroller = new Scroller(getContext(), this.mAccelerateInterpolator);
    }
    /**
     * onMeasure reassigns scrollHeight on every pass, so a value set here lasts only until the
     * next measure.
     */
    public void set_scrollHeight(int scrollHeight){
        this.scrollHeight = scrollHeight;
    }
    /**
     * Acts only while resting unscrolled. A move counts as a drag once vertical travel beats
     * horizontal travel and exceeds 20 px: dx 10, dy 30 qualifies, while dx 30, dy 25 does not.
     * isDrag then stays true until the next ACTION_DOWN. A drag above the down point scrolls the
     * content up by scrollHeight and returns true, so the gesture is taken from the children.
     */
    private boolean dealUp(MotionEvent event){
        boolean isClosed = false;
        if(this.refreshStatus  == refresh_closedAnimatEnd){//////上开封面
            float f1 = Math.abs(event.getX() - this.firstEvent.getX());
            float f2 = Math.abs(event.getY() - this.firstEvent.getY());
            if ((f2 > f1) && (f1 < 2.0F * f2) && (f2 > 20.0F))
                this.isDrag = true;
            if (!this.isDrag)
                return isClosed;
            if ((event.getY() - this.firstEvent.getY()) >= 0.0F)
                return isClosed;
            logCover("closed true");
            scrollCover(0, this.scrollHeight);
            this.refreshStatus = refresh_moveToClosed;
            isClosed = true;
        }
        return isClosed;
    }

    public void setAbsListView(AbsListView absView){
        this.absView = absView;
    }
    /**
     * True only while resting unscrolled, the state in which an upward drag starts the cover.
     */
    public boolean playCover(){
        boolean result = false;
        if(this.refreshStatus == refresh_closedAnimatEnd)
            result = true;
        return result;

    }
    /**
     * The bottom padding is the layout's own bottom padding plus scrollHeight as it is at call
     * time. Later changes to scrollHeight in onMeasure do not update it.
     */
    public void setProgressBar(View progress){
        this.progress = progress;
        ((View)this.progress).setPadding(this.getPaddingLeft(),this.getPaddingTop(),this.getPaddingRight(),this.getPaddingBottom() + this.scrollHeight);
    }
    /**
     * Acts only while resting scrolled. With a list attached, the drag is ignored unless the list
     * is at its top: first visible position 0 and the first row not shifted above 0. The same drag
     * test as in dealUp then applies, and a drag below the down point scrolls back by
     * -scrollHeight.
     */
    private boolean dealDown(MotionEvent event){
        boolean isClosed = false;
        if(this.refreshStatus  == refresh_start){////向下展开
            if(this.absView != null){
                View child = this.absView.getChildAt(0);
                if(child != null){
                    logCover("getTop:" + child.getTop());
                    if(child.getTop() < 0 || this.absView.getFirstVisiblePosition() > 0)
                        return isClosed;
                }
            }
            float f1 = Math.abs(event.getX() - this.firstEvent.getX());
            float f2 = Math.abs(event.getY() - this.firstEvent.getY());
            if ((f2 > f1) && (f1 < 2.0F * f2) && (f2 > 20.0F))
                this.isDrag = true;
            if (!this.isDrag)
                return isClosed;
            if ((event.getY() - this.firstEvent.getY()) <= 0.0F)
                return isClosed;
            logCover("closed false");
            scrollCover(0, -this.scrollHeight);
            this.refreshStatus = refresh_moveToOpen;
            isClosed = true;
        }
        return isClosed;
    }
    /**
     * Animates from the current scroll position by dx and dy. mScrolling tells computeScroll to
     * keep stepping the Scroller, and invalidate triggers the first frame.
     */
    private void scrollCover(int dx,int dy){
        int scrollX = getScrollX();
        int scrollY = getScrollY();

        this.scroller.startScroll(scrollX, scrollY, dx, dy, this.duration);
        this.mScrolling = true;
        invalidate();
    }

    /**
     * Returning false on DOWN during an animation rejects the whole gesture. Otherwise a copy of
     * the DOWN event becomes firstEvent, the origin for all drag measurements, and the DOWN still
     * reaches the children.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean result = true;
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                if((this.refreshStatus == refresh_moveToClosed) || (this.refreshStatus == refresh_moveToOpen)){
                    result = false;
                    break;
                }
                this.firstEvent = MotionEvent.obtain(event);
                isDrag = false;
                mInterrupted = false;
                super.dispatchTouchEvent(event);
                logCover("down");
                break;
            case MotionEvent.ACTION_MOVE:{
                logCover("move");
                // Once a move has started an animation, later moves in the same gesture are
                // swallowed instead of reaching the children.
                if(mInterrupted){
                    logCover("move return");
                    break;
                }
                boolean dealUp = this.dealUp(event);
                logCover("dealUp:" + dealUp);
                if(dealUp){
                    mInterrupted = true;
                    logCover("dealUp return");
                    break;
                }
                boolean dealDown = this.dealDown(event);
                logCover("dealDown:" + dealDown);
                if(dealDown)
                    mInterrupted = true;
                if(mInterrupted){
                    logCover("dealDown return");
                    break;
                }
                logCover("no interrupted");
                result = super.dispatchTouchEvent(event);
                break;
            }
            case MotionEvent.ACTION_UP:
                // After an interrupted gesture, the UP is rewritten as CANCEL so the children see
                // the gesture aborted rather than released.
                if(mInterrupted){
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(event);
                    break;
                }
                result = super.dispatchTouchEvent(event);
                break;
            default:
                result = super.dispatchTouchEvent(event);
                break;

        }

        return result;
    }

    /**
     * Runs once per frame while mScrolling is set. isFinished is checked first, so the frame after
     * the end settles the state through dealStatus. Otherwise it moves to the Scroller's current
     * offset and asks for another frame.
     */
    public void computeScroll() {
        if (!this.mScrolling)
            return;
        if (this.scroller.isFinished())
        {
            this.mScrolling = false;
            this.scroller.abortAnimation();
            dealStatus();
            return;
        }
        if (this.scroller.computeScrollOffset())
        {
            scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
            postInvalidate();
            return;
        }
    }
    /**
     * Turns an animating state into its resting one: 1 becomes 0 and -1 becomes 2. Resting states
     * are left unchanged.
     */
    private void dealStatus(){
        if(this.refreshStatus == refresh_moveToClosed)
            this.refreshStatus = refresh_start;
        else if(this.refreshStatus == refresh_moveToOpen)
            this.refreshStatus = refresh_closedAnimatEnd;

    }
    /**
     * Needs at least two children, with requstteacherlabel_view inside the first and
     * comm_content_include inside the second. The second child gets exactly the remaining height
     * plus scrollHeight, so it still reaches the bottom after the content scrolls up by
     * scrollHeight.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int spec = View.MeasureSpec.makeMeasureSpec(0, height);
        View firstChild = getChildAt(0);
        View secondChild = getChildAt(1);
        firstChild.measure(widthMeasureSpec, spec);
        secondChild.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(this.scrollHeight + height - firstChild.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
        R.id idIds1 = ResourceIds.id;
        View labelView = firstChild.findViewById(R.id.requstteacherlabel_view);
        MarginLayoutParams labelLayoutParams = (MarginLayoutParams)labelView.getLayoutParams();
        // scrollHeight is recomputed only after the children are measured, so the second child was
        // sized with the previous value. If the content is taller than the space left, the scroll
        // distance leaves the label and its top margin visible: a first child of 300, label 40 and
        // margin 10 gives 250. Otherwise scrollHeight becomes 0 and the cover animations move by
        // 0.
        int remainingHeight = height - firstChild.getMeasuredHeight();
        R.id idIds2 = ResourceIds.id;
        int contentHeight = secondChild.findViewById(R.id.comm_content_include).getMeasuredHeight();
        if (contentHeight > remainingHeight)
        {
            height = firstChild.getMeasuredHeight() - labelView.getMeasuredHeight() - labelLayoutParams.topMargin;
            this.scrollHeight = height;
            return;
        }
        this.scrollHeight = 0;
    }

    /**
     * Places children from the top edge downward at their measured sizes, ignoring padding and the
     * given bounds. For example, heights 300 and 1150 occupy 0–300 and 300–1450.
     */
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        int j = 0;
        int k = getChildCount();
        for (int i = 0; ; i++)
        {
            if (i >= k)
                return;
            View localView = getChildAt(i);
            localView.layout(0, 0 + j, localView.getMeasuredWidth(), 0 + j + localView.getMeasuredHeight());
            j += localView.getMeasuredHeight();
        }
    }
}
