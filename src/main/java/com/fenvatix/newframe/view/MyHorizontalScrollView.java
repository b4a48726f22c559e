/*
 * Horizontal scroller that shows a sliding window of ItemCardView cards over the items list
 * instead of one view per item. During a drag, reaching scrollThreshold drops the first card and
 * appends the card for the next item. Reaching the left edge drops the last card and puts the
 * previous item's card back in front. Each shift removes one card and adds one, so a shift leaves
 * the number of cards in the container unchanged.
 */
package com.fenvatix.newframe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.fenvatix.newframe.bean.ItemBean;
import com.fenvatix.newframe.widget.ItemCardView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a fixed window of ItemCardViews, dropping a view at one end and adding one at the other
 * as the scroll hits an edge.
 */
public class MyHorizontalScrollView extends HorizontalScrollView{

    /** Item View的lists*/
    private List<ItemBean> items = new ArrayList<>();
    private LinearLayout container;
    private int currentIndex;
    private int screenWidth;
    private int scrollThreshold;
    private int loadedLeft;
    private int leftCount;
    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The card container is taken from the first child here, so both load methods rely on a
        // measure pass having run before the first drag.
        container = (LinearLayout) getChildAt(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Log.d("View","scrollx = "+ getScrollX());
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                int scrollx = getScrollX();
                if(scrollx >= scrollThreshold){
                    loadNextItem();
                }
                if(scrollx == 0){
                    loadPrevItem();
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    protected void loadNextItem(){
        if(currentIndex < items.size() - 1){
            // Resetting the scroll to 0 before removing the first card keeps the remaining cards
            // in view. loadedLeft counts cards dropped from the left: at currentIndex 4 of 10
            // items, this appends item 5 and raises loadedLeft to 1.
            scrollTo(0,0);
            container.removeViewAt(0);
            createItemView(items.get(++currentIndex), -1);
            loadedLeft ++;
        }
    }


    protected void loadPrevItem(){
        // Nothing can be restored until a card has been dropped from the left.
        if(loadedLeft == 0)
            return;
        int prev = currentIndex - leftCount;
        if(prev >= 0){
            int lastIndex = container.getChildCount() - 1;
            container.removeViewAt(lastIndex);
            createItemView(items.get(prev), 0);
            // Scrolling to the threshold after prepending keeps the content where it was instead
            // of jumping to the new first card.
            scrollTo(scrollThreshold,0);
            currentIndex--;
            loadedLeft--;
        }
    }

    private View createItemView(ItemBean itemBean, int index){
        ItemCardView view = new ItemCardView(getContext());
        view.setData(itemBean);
        // An index of -1 appends the card and 0 inserts it at the front.
        container.addView(view, index);
        return view;
    }

}
