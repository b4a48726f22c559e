/*
 * Follows the pager's selection through the page-change callbacks it gets after setViewPager,
 * keeping the filled dot's index and redrawing. Size and dot count come from getCount, which
 * prefers a count given to setCount, then the adapter's count, then zero. Every callback is passed
 * on to the listener set here.
 */
package com.fenvatix.ui.Specil;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.fenvatix.familyeducation.R;

/**
 * A row of dots under a pager, the current page's dot filled. With setCount the dots stand for
 * that many pages and an endless pager's position is taken modulo the count. Page changes are
 * passed on to the listener given to setOnPageChangeListener.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	/**
	 * -1 means no fixed count, so the pager's adapter decides.
	 */
	private int count = -1;
	private int currentPage;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator);
		radius = a.getDimension(R.styleable.CirclePageIndicator_radius, 3 * density);
		fillPaint.setColor(a.getColor(R.styleable.CirclePageIndicator_fillColor, Color.WHITE));
		pagePaint.setColor(a.getColor(R.styleable.CirclePageIndicator_pageColor, Color.GRAY));
		a.recycle();
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		// Replaces any page-change listener already on the pager, so other listeners must go
		// through setOnPageChangeListener.
		pager.setOnPageChangeListener(this);
		invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	public void setCurrentItem(int item) {
		if (viewPager != null) {
			viewPager.setCurrentItem(item);
		}
		int pages = getCount();
		// With a count of 4, item 9 fills dot 1; with no pages the item is kept as is.
		currentPage = pages > 0 ? item % pages : item;
		invalidate();
	}

	/** Fixes the number of dots, for pagers that repeat their pages. */
	public void setCount(int count) {
		this.count = count;
		// The measured width depends on the count, so a layout pass is asked for as well as a
		// redraw.
		requestLayout();
		invalidate();
	}

	private int getCount() {
		if (count >= 0) {
			return count;
		}
		if (viewPager != null && viewPager.getAdapter() != null) {
			return viewPager.getAdapter().getCount();
		}
		return 0;
	}

	@Override
	public void onPageSelected(int position) {
		int pages = getCount();
		currentPage = pages > 0 ? position % pages : position;
		invalidate();
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each dot gets three radii of width: its diameter plus one radius of gap. The height is
		// one diameter plus a pixel.
		int width = getPaddingLeft() + getPaddingRight() + Math.round(getCount() * radius * 3);
		int height = getPaddingTop() + getPaddingBottom() + Math.round(radius * 2) + 1;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int pages = getCount();
		if (pages == 0) {
			return;
		}
		float step = radius * 3;
		// Centres the row and moves to the first dot's centre. Width 100, radius 3 and 4 pages
		// give step 9 and left (100 - 36) / 2 + 4.5 = 36.5, so the dots sit at 36.5, 45.5, 54.5
		// and 63.5.
		float left = (getWidth() - pages * step) / 2 + radius * 1.5f;
		float cy = getHeight() / 2f;
		for (int i = 0; i < pages; i++) {
			canvas.drawCircle(left + i * step, cy, radius, i == currentPage ? fillPaint : pagePaint);
		}
	}
}
