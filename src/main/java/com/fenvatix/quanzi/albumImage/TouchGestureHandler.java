/*
 * Splits raw touch events between a pinch path and the platform GestureDetector and forwards the
 * results to a GestureCallback. handleTouch reports touch-down first, then lets a two-finger move
 * become a zoom; other events go to the detector, whose scroll and single-tap callbacks are
 * relayed, and an up the detector does not consume becomes onTouchUp. scrollEnabled, reset on each
 * down and cleared when a second finger lifts, blocks drags until the next gesture.
 */
package com.fenvatix.quanzi.albumImage;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * touch事件分离器
 */

public class TouchGestureHandler implements GestureDetector.OnGestureListener {
    
    /**
     * Built with the single-argument GestureDetector constructor, so it has no Context and calls
     * back into this object's listener methods.
     */
    private GestureDetector gestureDetector = new GestureDetector(this);
    private PointF lastMidPoint = new PointF();
    private float lastSpan;
    private boolean scrollEnabled = true;
    private GestureCallback callback;

    public interface GestureCallback {
        void onZoom(float scaleFactor, float scaleX, float scaleY);
        void onTouchDown();
        void onTouchUp();
        boolean onDragScroll(int dxInt, int dyInt);
        void onSingleTap();
    }

    public  TouchGestureHandler(View view, GestureCallback callback) {
        this.callback = callback;
    }

    public  boolean handleTouch(MotionEvent event) {
        boolean result =  true;

        int action = event.getAction();

        int code = action & MotionEvent.ACTION_MASK;

        switch (code) {
        case MotionEvent.ACTION_DOWN:
            callback.onTouchDown();
            scrollEnabled = true;
            break;
        }

        // When the pinch path consumed the event the detector never sees it and result stays true.
        if (!handledByPinch(event)) {
            if (!gestureDetector.onTouchEvent(event)) {
                switch (code) {
                case MotionEvent.ACTION_UP:
                    callback.onTouchUp();
                    break;
                }
                result = false;
            }
        }

        return result;
    }

    private  boolean handledByPinch(MotionEvent event) {
        return handlePointerEvent(event) == 0;
    }

    // returns 0 only when a two-finger move was consumed as a zoom
    private  int handlePointerEvent(MotionEvent event) {
        int result = 0;
        // 取出 action 然后 和 消息掩码 相与
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_MOVE:
            if (event.getPointerCount() >= 2) {
                float span = MathUtils.distance(event.getX(0), event.getY(0),
                        event.getX(1), event.getY(1));
                // The scale factor is the new span over the previous one, e.g. fingers moving from
                // 100 to 120 px apart give 1.2; the pivot stays the midpoint recorded when the
                // second finger went down.
                callback.onZoom(MathUtils.ratio(lastSpan, span), lastMidPoint.x, lastMidPoint.y);
                lastSpan = span;
                return result;
            }
            break;

        case MotionEvent.ACTION_POINTER_DOWN:
            lastMidPoint.set(
                    (event.getX(0) + event.getX(1)) / 2.0f,
                    (event.getY(0) + event.getY(1)) / 2.0f);
            lastSpan = MathUtils.distance(
                    event.getX(0), event.getY(0),
                    event.getX(1), event.getY(1));
            break;

        case MotionEvent.ACTION_POINTER_UP:
            // Lifting one of two fingers stops the remaining finger from dragging pages until the
            // next ACTION_DOWN.
            scrollEnabled = false;
            break;

        default:
            break;
        }

        return 1;
    }

    @Override
    public  boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public  void onShowPress(MotionEvent e) {
    }

    @Override
    public  boolean onSingleTapUp(MotionEvent e) {
        callback.onSingleTap();
        return false;
    }

    @Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return scrollEnabled && callback.onDragScroll((int)distanceX, (int)distanceY);
    }

    @Override
	public void onLongPress(MotionEvent e) {
    }

    @Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

}
