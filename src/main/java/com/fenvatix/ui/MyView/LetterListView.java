/*
 * Draws its letters in equal cells over the padded height and maps a touch's y to the cell under
 * it. The last reported index is kept, so the listener fires only when the finger crosses into a
 * different letter.
 */
package com.fenvatix.ui.MyView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A column of index letters beside a list. Touching or sliding over it reports each new letter
 * under the finger, so the list can jump to that section.
 */
public class LetterListView extends View {

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private final String[] letters;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnTouchingLetterChangedListener listener;
	private int touchedIndex = -1;

	public LetterListView(Context context) {
		this(context, null);
	}

	public LetterListView(Context context, AttributeSet attrs) {
		this(context, attrs, LETTERS);
	}

	/**
	 * Lets a subclass choose the letter set, as LetterListExtendView does with withHash.
	 */
	LetterListView(Context context, AttributeSet attrs, String[] letters) {
		super(context, attrs);
		this.letters = letters;
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
	}

	/**
	 * Builds 27 entries, "#" then A to Z, leaving LETTERS unchanged.
	 */
	static String[] withHash() {
		String[] all = new String[LETTERS.length + 1];
		all[0] = "#";
		System.arraycopy(LETTERS, 0, all, 1, LETTERS.length);
		return all;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			int height = getHeight() - getPaddingTop() - getPaddingBottom();
			if (height <= 0) {
				return true;
			}
			// Takes y within the padded area as a fraction of its height, scaled to the letter
			// count. With 520 px, no padding and 26 letters, y 45 gives 2.25, so index 2, "C". A
			// finger above or below the view is clamped to the first or last letter.
			int index = (int) ((event.getY() - getPaddingTop()) / height * letters.length);
			index = Math.max(0, Math.min(letters.length - 1, index));
			if (index != touchedIndex) {
				touchedIndex = index;
				if (listener != null) {
					listener.onTouchingLetterChanged(letters[index]);
				}
			}
			return true;
		default:
			// Up, cancel and other actions clear the index, so the next touch reports its letter
			// even if it is unchanged. Returning true keeps move events coming.
			touchedIndex = -1;
			return true;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cell = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / letters.length;
		for (int i = 0; i < letters.length; i++) {
			// The baseline sits three quarters down each cell.
			canvas.drawText(letters[i], getWidth() / 2f, getPaddingTop() + cell * i + cell * 0.75f, paint);
		}
	}
}
