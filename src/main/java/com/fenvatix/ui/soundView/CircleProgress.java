package com.fenvatix.ui.soundView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fenvatix.familyeducation.R;

/**
 * A ring that fills once over a clip's length while it plays. Each second the listener gets the
 * seconds played (updateTime); when the ring is full it gets stopCartoom. stopCartoom on the view
 * stops and empties the ring without telling the listener.
 */
public class CircleProgress extends View {

	public interface CartoomListener {
		void updateTime(int time);

		void stopCartoom();
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private CartoomListener listener;
	private int totalSeconds;
	private int playedSeconds;
	private boolean running;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (!running) {
				return;
			}
			playedSeconds++;
			invalidate();
			if (listener != null) {
				listener.updateTime(playedSeconds);
			}
			if (playedSeconds >= totalSeconds) {
				running = false;
				playedSeconds = 0;
				invalidate();
				if (listener != null) {
					listener.stopCartoom();
				}
			} else {
				postDelayed(this, 1000);
			}
		}
	};

	public CircleProgress(Context context) {
		this(context, null);
	}

	public CircleProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
		paint.setStrokeWidth(a.getDimension(R.styleable.CircleProgressBar_Paint_Width,
				3 * context.getResources().getDisplayMetrics().density));
		paint.setColor(a.getColor(R.styleable.CircleProgressBar_Paint_Color, Color.GREEN));
		a.recycle();
		paint.setStyle(Paint.Style.STROKE);
	}

	public void set_CartoomListener(CartoomListener listener) {
		this.listener = listener;
	}

	/** Starts filling the ring over the given number of seconds. */
	public void startCartoom(int seconds) {
		removeCallbacks(tick);
		totalSeconds = seconds;
		playedSeconds = 0;
		running = true;
		invalidate();
		postDelayed(tick, 1000);
	}

	public void stopCartoom() {
		running = false;
		removeCallbacks(tick);
		playedSeconds = 0;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!running || totalSeconds <= 0) {
			return;
		}
		float inset = paint.getStrokeWidth() / 2;
		oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
		canvas.drawArc(oval, -90, 360f * playedSeconds / totalSeconds, false, paint);
	}
}
