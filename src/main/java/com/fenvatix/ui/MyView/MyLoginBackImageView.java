/*
 * An ImageView that draws nothing when it has no drawable, or when its BitmapDrawable holds a
 * missing or recycled bitmap. In every other case it draws as a normal ImageView.
 */
package com.fenvatix.ui.MyView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyLoginBackImageView extends ImageView {
	private int OffsetX;
	public  final  String TAG = "com.fenvatix.ui.MyView.MyLogin_BackImageView";
	public MyLoginBackImageView(Context context) {
		super(context);
		  
	}

	public MyLoginBackImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only context and attrs reach super, so defStyle is not applied.
	 */
	public MyLoginBackImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs);
	}
	private final  int imgwidth=640;
	private final  int imgheight=1136;
	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if(drawable==null){
			return;
		}else{
			// Drawables that are not bitmaps skip this check and go straight to the normal
			// drawing.
			if(drawable instanceof BitmapDrawable){
				BitmapDrawable d=(BitmapDrawable)drawable;
				// Returning here avoids handing a recycled bitmap to the Canvas, which throws when
				// asked to draw one.
				if(d.getBitmap()==null||d.getBitmap().isRecycled())return ;
				
			}
			
		super.onDraw(canvas);
	}
	}

}
