/*
 * Horizontal LinearLayout that shows one equally wide, centred TextView per title and draws a
 * coloured line under them as a tab indicator. setTitles rebuilds the title views. onSizeChanged
 * sizes the line to the width of one title, and dispatchDraw paints it after the children.
 */
package com.fenvatix.moduleInstitution.event.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SimpleViewPagerIndicator extends LinearLayout {
    private String[] titles;
    private int titleCount;
    private int indicatorColor = Color.GREEN;
    private float indicatorOffset;
    private int indicatorWidth;
    private Paint paint = new Paint();

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(indicatorColor);
        paint.setStrokeWidth(9.0f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The width is split evenly; for example, 600 px over 3 titles gives a 200 px line.
        // titleCount must already be nonzero from setTitles, or this integer division throws.
        indicatorWidth = w / titleCount;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
        titleCount = titles.length;
        addTitleViews();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.save();
        // The line is drawn after the children, so it lies over the titles. It sits on the row 2
        // px above the bottom, and the 9 px stroke is centred on that row, so part of it falls
        // past the bottom edge.
        canvas.translate(indicatorOffset, getHeight() - 2);
        canvas.drawLine(0, 0, indicatorWidth, 0, paint);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    private void addTitleViews() {
        if (getChildCount() > 0) {
            removeAllViews();
        }

        LayoutParams lp;
        int len = titles.length;
        TextView textView;
        // A weight sum equal to the title count, with weight 1 and width 0 for each child, gives
        // every title the same share of the width.
        setWeightSum(len);
        for (int i = 0; i < len; i++) {
            textView = new TextView(getContext());
            lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            lp.weight = 1.0f;
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.BLACK);
            textView.setText(titles[i]);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setLayoutParams(lp);
            textView.setOnClickListener(new IndicatorTitleClickListener(this));
            addView(textView);
        }
    }
}
