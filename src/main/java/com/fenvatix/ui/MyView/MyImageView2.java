/*
 * Draws the view's bitmap either clipped to a circle or with rounded corners, as chosen by a type
 * attribute. The constructor reads a corner radius, the type and a source image from styled
 * attributes. onDraw takes the current BitmapDrawable's bitmap and passes it to createCircleImage
 * or createRoundConerImage. It draws the new masked bitmap at the top-left corner and never calls
 * super. Both helpers paint an opaque shape first and then draw the source with SRC_IN, so only
 * the pixels inside the shape survive.
 */
package com.fenvatix.ui.MyView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.fenvatix.familyeducation.R;

public class MyImageView2 extends ImageView {

	private Bitmap mSrc;
	// 图片的类型，圆形或者圆角
	private int type;
	// 圆角的大小
	private int mRadius;
	// 圆形
	private static final int TYPE_CIRCLE = 0;
	/**
	 * type starts at 0, so the view draws a circle unless the attribute selects 1.
	 */
	private static final int TYPE_ROUND = 1;
	private static final String TAG = "com.fenvatix.ui.MyView.MyImageView2";
	
	public MyImageView2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public MyImageView2(Context context) {
		this(context, null);
	}
	
	public MyImageView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.MyImageView2, defStyle, 0);
		int n = a.getIndexCount();
		for (int i = 0; i < n; i++) {

			int attr = a.getIndex(i);
			switch (attr) {
			// The case labels are positions within the MyImageView2 styleable array. They
			// therefore depend on its attribute order: 0 is read as a dimension, 1 as the shape
			// type and 2 as an image resource.
			case 0:
				// The 4dp fallback is converted to pixels for the current density; at density 2.0
				// it becomes 8 px.
				mRadius = a
						.getDimensionPixelSize(
								attr,
								(int) TypedValue
										.applyDimension(
												TypedValue.COMPLEX_UNIT_DIP,
												4f,
												getResources()
														.getDisplayMetrics()));// 默认为4dp
				break;
			case 1:
				type = a.getInt(attr, 0);
				break;
			case 2:
				mSrc = BitmapFactory.decodeResource(getResources(),
						a.getResourceId(attr, 0));
				break;
			}
		}
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		Drawable drawable = getDrawable();
		// Only a BitmapDrawable with a live bitmap is drawn. Any other case leaves the view blank,
		// because the ImageView's own rendering is bypassed.
		if(drawable==null||!(drawable instanceof BitmapDrawable))return ;
		BitmapDrawable d=(BitmapDrawable)drawable;
	    if(d.getBitmap()==null||d.getBitmap().isRecycled())return ;
		mSrc=((BitmapDrawable) drawable).getBitmap();
		
		switch (type) {
		case TYPE_CIRCLE:
			// The source is squashed to a min×min square, not cropped; a 200x100 bitmap becomes
			// 100x100 and gives a circle of diameter 100.
			int min = Math.min(mSrc.getWidth(), mSrc.getHeight());
		    mSrc=	Bitmap.createScaledBitmap(mSrc,min,min,false);
			// The result is drawn at its own pixel size from (0,0), independent of the view's size
			// and scale type.
			canvas.drawBitmap(createCircleImage(mSrc, min),0,0,null);
			break;
		case TYPE_ROUND:
			canvas.drawBitmap(createRoundConerImage(mSrc),0, 0, null);
			break;

		}
	}

	/**
	 * 根据原图和变长绘制圆形图片
	 */
	private Bitmap createCircleImage(Bitmap source, int min) {
		final Paint paint = new Paint();
		paint.setAntiAlias(true);
		// ARGB_8888 keeps an alpha channel, so pixels outside the circle stay transparent.
		Bitmap target = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
		/**
		 * 产生一个同样大小的画布
		 */
		Canvas canvas = new Canvas(target);
		/**
		 * 首先绘制圆形
		 */
		canvas.drawCircle(min / 2, min / 2, min / 2, paint);
		/**
		 * 使用SRC_IN
		 */
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		/**
		 * 绘制图片
		 */
		canvas.drawBitmap(source, 0, 0, paint);
		return target;
	}

	/**
	 * 根据原图添加圆角
	 */
	private Bitmap createRoundConerImage(Bitmap source) {
		final Paint paint = new Paint();
		paint.setAntiAlias(true);
		Bitmap target = Bitmap.createBitmap(source.getWidth(),
				source.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(target);
		RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
		// mRadius serves as both the horizontal and the vertical corner radius.
		canvas.drawRoundRect(rect, mRadius, mRadius, paint);

		// SRC_IN keeps source pixels only where the rounded rectangle was painted, which cuts off
		// the corners.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(source, 0, 0, paint);
		return target;
	}

}
