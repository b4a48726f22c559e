/*
 * Horizontal picker that keeps the item nearest the centre selected and shrinks items as they move
 * away from it. Items live in the LinearLayout that is the scroll view's first child. Each layout
 * records every item's left edge, tags the item with its index and gives it a click listener that
 * centres it. Drags scroll that inner container directly and recompute each item's distance from
 * the centre to pick the closest one, telling the OnSelectionChangeListener about changes. On
 * release or click, the selected item is scrolled exactly to the centre.
 */
package com.fenvatix.newframe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MyGallery extends HorizontalScrollView {

    private LinearLayout mContainer;

    /** 当前选中的索引位置，初始为-1*/
    private int mSelectPos = -1;
    /**
     * -1 means no last x is held, so the next move only records a position instead of scrolling.
     */
    private float mLastX = -1;
    private OnSelectionChangeListener mChangeListener;

    /** 缩放率: 取值范围 (0, 1]*/
    private float scale = 0.5f;

    /**
     * Bottom margin in pixels given to an item at full distance from the centre; nearer items get
     * a proportional share.
     */
    private int offsetY = 0;
    /** 每一个item在container中的左边界位置 */
    private List<Integer> mItemXs = new ArrayList<>();
    /** 所有的item到container中心线的距离 也可以理解为是相对于container滚动的距离所以包括了当前container的滚动距离*/
    private int[] mItemsPos;

    public MyGallery(Context context) {
        this(context, null);
    }

    public MyGallery(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Centre of this view in its own coordinates, the same frame the item positions are measured in.
     */
    private int getCenterX() {
        return getWidth() / 2;
    }

    /**
     * Needs mContainer and the item positions recorded by a layout, since scrollToView reads
     * mItemXs for the chosen index.
     */
    public void setSelection(int postion) {

        scrollToPosition(postion);
        requestLayout();
        invalidate();
    }

    public int getSelection() {
        return mSelectPos;
    }

    public OnSelectionChangeListener getmChangeListener() {
        return mChangeListener;
    }

    public void setChangeListener(OnSelectionChangeListener mChangeListener) {
        this.mChangeListener = mChangeListener;
    }

    /**
     * Children go into the inner container, the first child of this scroll view, not into this scroll view.
     */
    @Override
    public void addView(View view) {
        if (mContainer == null)
            mContainer = (LinearLayout) getChildAt(0);
        mContainer.addView(view);
    }

    @Override
    public void removeAllViews(){
        mContainer.removeAllViews();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);
        // 在onLayout的时候 view的大小已经都确定好

        mContainer = (LinearLayout) this.getChildAt(0);

        int count = mContainer.getChildCount();
        // Left edges are rebuilt on every layout, so an empty container leaves no positions.
        mItemXs.clear();
        for (int i = 0; i < count; i++) {

            View child = mContainer.getChildAt(i);
            child.setTag(i);

            mItemXs.add(child.getLeft());
            child.setOnClickListener(new ItemClickListener());
        }

    }

    private void scrollToView(View view) {

        int currentPos = (Integer) view.getTag();
        Log.d("sys", "===--scrollToView--=currentposition=== "+currentPos
        +" mSelectedPosition "+mSelectPos);

        // The listener hears only real changes; clicking the item that is already selected just
        // centres it again.
        if (null != mChangeListener && currentPos != mSelectPos) {
            Log.d("sys", "===--scrollToView--==== ");
            //先选中之前的view,应该重置它
            mChangeListener.onSelectionChanged(
                    mSelectPos, mContainer.getChildAt(mSelectPos),
                    currentPos, mContainer.getChildAt(currentPos)
            );
        }
        mSelectPos = currentPos;
        //被选中的view距离屏幕中心的位置
        int selectedPos = mItemXs.get((Integer) view.getTag())
                - (getCenterX() - view.getWidth() / 2);
        // The offset that centres the view is its left edge minus (centre minus half its width).
        // In a 1080-pixel-wide gallery, an item at left 600 and 200 wide gives 600 - (540 - 100) =
        // 160, which puts the item's centre at 540.
        mContainer.scrollTo(selectedPos, 0);



    }

    public void scrollToPosition(int position) {
        // Positions past the last child are ignored.
        if (mContainer.getChildCount() - 1 >= position) {
            scrollToView(mContainer.getChildAt(position));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItemXs.isEmpty())
            return false;
        // 最左端index为0的view相对于屏幕的位置 (滚动到头停留在中间)
        int leftSide = mItemXs.get(0);
        // min and max are the container scroll offsets that centre the first and the last item;
        // drags are stopped from going further outward past them.
        int rightSide = mItemXs.get(mItemXs.size() - 1);
        int min = leftSide - (getCenterX() - mContainer.getChildAt(0).getWidth() / 2);
        int max = rightSide - (getCenterX() - mContainer.getChildAt(mItemXs.size() - 1).getWidth() / 2);
        // 重新计算每个子View到中心的距离
        updateItemDistances();
        // Selection follows the drag: the item nearest the centre before this event's movement
        // becomes selected.
        final int nowIndexPostion = findCenterItemIndex();
        if (null != mChangeListener && nowIndexPostion != mSelectPos) {
            //先选中之前的view,应该重置它
            mChangeListener.onSelectionChanged(
                    mSelectPos, mContainer.getChildAt(mSelectPos),
                    nowIndexPostion, mContainer.getChildAt(nowIndexPostion)
            );
        }
        mSelectPos = nowIndexPostion;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollToPosition(mSelectPos);
                mLastX = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastX == -1) {
                    mLastX = event.getX();
                    break;
                }
                float curX = event.getX();
                // A positive delta means the finger moved right, which lowers the scroll offset.
                // That direction is blocked once the offset is already below min, and leftward
                // moves are blocked once it is above max.
                float delta = curX - mLastX;
                //已滚过两端时不再继续往外移动
                if (mContainer.getScrollX() < min && delta > 0)
                    break;
                if (delta < 0 && mContainer.getScrollX() > max)
                    break;

                // The inner container's content is scrolled, not this scroll view, opposite to the
                // finger's movement.
                mContainer.scrollBy((int) (mLastX - curX), 0);
                mLastX = curX;
                applyScaleEffect();
                break;
            default:
                break;
        }
        return false;
    }

    public void setScale(float scale){
        // Values outside (0, 1] are ignored; a new value shows the next time applyScaleEffect runs
        // during a drag.
        if(scale > 1.f || scale <= 0.f)
            return;

        this.scale = scale;
        requestLayout();
        invalidate();
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    //应用缩放效果,离中心越远缩得越小
    private void applyScaleEffect(){

        // Reads the distances from the latest updateItemDistances, so it runs after that call. s
        // is the distance as a fraction of the item's width, capped at 1. With scale 0.5, an item
        // 100 pixels off centre and 200 wide gets s = 0.5 and is drawn at 0.75 size; any item a
        // full width or more away stays at 0.5.
        for(int i = 0;i < mItemsPos.length;i++){
            View child = mContainer.getChildAt(i);
            float        s = Math.abs((float)mItemsPos[i] / child.getWidth());
            if(s > 1.0f)
                s = 1.0f;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)child.getLayoutParams();
            params.bottomMargin = (int)(offsetY * s);
            child.setLayoutParams(params);
            child.setScaleX(1.f - scale * s);
            child.setScaleY(1.f - scale * s);
        }
    }

    // 获取现在移动后哪个view已经滚过来了中间并返回其位置
    private int findCenterItemIndex() {
        // Items run left to right, so absolute distances fall until the nearest item and then
        // rise, and the first index whose distance is smaller than the next one's is the nearest.
        // For distances -300, -50, 150 it returns 1. Equal neighbours pass on to the later one,
        // and if none rises the last item is chosen.
        for(int i = 0;i < mItemsPos.length - 1;i++){
            if(Math.abs(mItemsPos[i]) < Math.abs(mItemsPos[i + 1]))
                return i;
        }
        return mItemsPos.length - 1;
    }

    private void updateItemDistances() {
        mItemsPos = new int[mItemXs.size()];
        for (int i = 0; i < mItemXs.size(); i++) {
            int pos = mItemXs.get(i);
            View child = mContainer.getChildAt(i);
            // pos becomes the container scroll offset that would centre this item. Subtracting the
            // current scroll gives 0 for a centred item, negative values for items left of centre
            // and positive ones for items to the right.
            pos = pos - (getCenterX() - child.getWidth() / 2);
            int minus = pos - mContainer.getScrollX();
            mItemsPos[i] = minus;
        }
    }

    public interface OnSelectionChangeListener {
        /**
         * @param oldIndex  原来选中项的index.
         * @param oldView   原来选中的项. 如果第一次选中时，此值为null
         * @param newIndex  新选中的index
         * @param newView   新选中的项
         */
        void onSelectionChanged(int oldIndex, View oldView, int newIndex, View newView);
    }

    private class ItemClickListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(View view) {
            scrollToView(view);
        }
    }
}
