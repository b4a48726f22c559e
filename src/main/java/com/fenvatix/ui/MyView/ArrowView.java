/*
 * Draws a solid downward-pointing triangle that fills the view, in a color read once from layout
 * attributes when the view is built. The constructor stores the color, and onDraw rebuilds the
 * path from the current width and height on every draw, so the shape follows any size change.
 */
package com.fenvatix.ui.MyView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.View;

import com.fenvatix.c.ResourceIds;

public class ArrowView extends View {
    public  final  String TAG = "com.fenvatix.ui.MyView.ArrowView";
    private  int color;
    public ArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray arr = context.obtainStyledAttributes(attrs, ResourceIds.styleable.ArrowViewStyle);
        // Falls back to white when the layout gives no paintcolor attribute.
        color = arr.getColor(ResourceIds.styleable.ArrowViewStyle_paintcolor, Color.WHITE);
        // TypedArray instances are pooled by the framework, so it is recycled as soon as the color
        // has been read.
        arr.recycle();
     }
    @Override
    protected void onDraw(Canvas canvas) {
    	Path trianglePath = new Path();
        trianglePath.moveTo(0, 0);
        trianglePath.lineTo(getWidth(), 0);
        // The apex sits at bottom center; a 40x20 view gives the corners (0,0), (40,0) and
        // (20,20).
        trianglePath.lineTo(getWidth()/2, getHeight());
        trianglePath.lineTo(0, 0);
        // The shape's standard size equals the view size, so the path is drawn 1:1 with no
        // scaling.
        ShapeDrawable mDrawable = new ShapeDrawable(new PathShape(trianglePath, getWidth(), getHeight()));
        mDrawable.getPaint().setColor(color);
        mDrawable.setBounds(0, 0, getWidth(), getHeight());
        mDrawable.draw(canvas);
    	super.onDraw(canvas);
    }
}
