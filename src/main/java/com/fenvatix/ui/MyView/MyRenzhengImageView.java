/*
 * An ImageView with the same guard against missing or recycled bitmaps in onDraw. onMeasure sizes
 * it to a 600:360 box whose width is capped at 600.
 */
package com.fenvatix.ui.MyView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyRenzhengImageView extends ImageView {
 
	public MyRenzhengImageView(Context context) {
		super(context);
	}

	public MyRenzhengImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyRenzhengImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs);
	}
	private final  int renzhengW=600;
	private final  int renzhengH=360;
	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if(drawable==null){
			return;
		}else{
			if(drawable instanceof BitmapDrawable){
				BitmapDrawable d=(BitmapDrawable)drawable;
				if(d.getBitmap()==null||d.getBitmap().isRecycled())return ;
			}
			super.onDraw(canvas);
		}
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Only the offered size is used; the spec mode is ignored.
		int widthsize=MeasureSpec.getSize(widthMeasureSpec);
		int width=widthsize;
		int height=renzhengH;
		// With 300 offered, height is 360*300/600 = 180; with 301 it is 108360/600, truncated to
		// 180. With 900 offered, width is capped at 600 and height stays 360.
		if(widthsize<=renzhengW){
			height=renzhengH*widthsize/renzhengW;
		}else{
			width=renzhengW;
		}
		setMeasuredDimension(width, height);
	}

}
