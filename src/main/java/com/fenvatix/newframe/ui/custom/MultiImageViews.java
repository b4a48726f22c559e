/*
 * Lays out a list of picture URLs as a grid of square cells, three per row with a 4dp gap between
 * them. setImages replaces every child with one center-cropped ImageView per URL and starts each
 * load through the shared bitmap loader. If asked, it also makes each picture open the preview
 * with the whole list. onMeasure and onLayout both use cellSize, so every cell gets the same side
 * in both passes, and the height grows by whole rows.
 */
package com.fenvatix.newframe.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvatix.deeplink.LinkRouter;

import java.util.ArrayList;

/**
 * A grid of square pictures, three to a row, loaded from their URLs. With clicks enabled, tapping
 * a picture opens the image preview on it.
 */
public class MultiImageViews extends ViewGroup {

	private static final int COLUMNS = 3;
	private final int gap;
	private final com.lidroid.xutils.BitmapUtils imageLoader;

	public MultiImageViews(Context context) {
		this(context, null);
	}

	public MultiImageViews(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The gap is 4dp converted to pixels; at density 2.0 it is 8px.
		gap = Math.round(4 * context.getResources().getDisplayMetrics().density);
		imageLoader = new com.lidroid.xutils.BitmapUtils(context);
	}

	public void setImages(final ArrayList<String> urls, boolean enableClickListener) {
		// Old pictures are removed first, so a null list leaves the grid empty rather than showing
		// stale images.
		removeAllViews();
		if (urls == null) {
			return;
		}
		for (int i = 0; i < urls.size(); i++) {
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			addView(image);
			imageLoader.display(image, urls.get(i));
			if (enableClickListener) {
				final String url = urls.get(i);
				image.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						LinkRouter.openImagePreview(getContext(), url, urls);
					}
				});
			}
		}
		requestLayout();
	}

	private int cellSize(int width) {
		// Example: width 320, no padding and gap 8 give (320 - 16) / 3 = 101 per cell; the
		// remainder of the integer division is left unused at the right edge.
		return (width - getPaddingLeft() - getPaddingRight() - (COLUMNS - 1) * gap) / COLUMNS;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Clamped at zero because a width narrower than the padding plus gaps would make cellSize
		// negative.
		int cell = Math.max(0, cellSize(width));
		int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(spec, spec);
		}
		// Ceiling division: 4 pictures give 2 rows, and 0 pictures give 0 rows, so the height is
		// only the padding.
		int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
		int height = getPaddingTop() + getPaddingBottom() + rows * cell + Math.max(0, rows - 1) * gap;
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int cell = cellSize(r - l);
		for (int i = 0; i < getChildCount(); i++) {
			int left = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
			int top = getPaddingTop() + (i / COLUMNS) * (cell + gap);
			getChildAt(i).layout(left, top, left + cell, top + cell);
		}
	}
}
