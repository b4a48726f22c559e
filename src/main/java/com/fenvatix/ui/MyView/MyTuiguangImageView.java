/*
 * An ImageView that skips drawing when its bitmap is missing or recycled. onMeasure takes the full
 * offered width and sets height in a 640:400 ratio.
 */
package com.fenvatix.ui.MyView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyTuiguangImageView extends ImageView {
 
	public MyTuiguangImageView(Context context) {
		super(context);
	}

	public MyTuiguangImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyTuiguangImageView(Context context, AttributeSet attrs,
			int defStyle) {
		// defStyle is not forwarded to super.
		super(context, attrs);
	}
	private final  int renzhengW=640;
	private final  int renzhengH=400;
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
		// The spec mode is ignored and width is not capped. An offered width of 1080 gives a
		// height of 400*1080/640 = 675, while a size of 0 yields a 0x0 view.
		int widthsize=MeasureSpec.getSize(widthMeasureSpec);
		int width=widthsize;
		int height=renzhengH*widthsize/renzhengW;
		setMeasuredDimension(width, height);
	}

}
