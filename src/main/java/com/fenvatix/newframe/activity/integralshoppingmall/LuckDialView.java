/*
 * Draws a prize wheel on a SurfaceView and animates it on a separate thread. The constructor sizes
 * per-prize arrays, and surfaceCreated requests icons and draws one still frame. startSpin starts
 * run() at a constant 50 degrees per frame, and spinToPrize switches to deceleration with a
 * starting speed aimed to stop the given prize at the top. drawFrame paints every sector at
 * startAngle, then advances it by speed; startAngle, speed and decelerating are changed under the
 * view's lock because the UI thread and the draw thread both write them. When speed drops below 1,
 * the thread reports the stop time to the hosting LuckyDialActivity.
 */
package com.fenvatix.newframe.activity.integralshoppingmall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.bean.mall.LuckyPrize;
import com.fenvatix.newframe.image.BitmapUtil;

import java.util.ArrayList;

public class LuckDialView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
	private SurfaceHolder surfaceHolder;  
    private Canvas canvas;  
    /**
     * run() casts this context to LuckyDialActivity when a spin ends, so the view has to be
     * created by that activity.
     */
    private Context Context; 
    /** 是否在绘制 */
    private boolean running;  
    private Thread drawThread;  
	
    /** 控件的边距 */
    private int padding;  
    /** 直径 */
    private int diameter;  
    /** 圆心 */
    private int center;
    /** 奖品块数 */
    private int sectorCount = 0; 
    
    /** 奖品数据 */
    private ArrayList<LuckyPrize> prizes;
	/**
	 * Each sector gets an ImageView as the target of its image request; drawing itself reads only
	 * iconBitmaps.
	 */
	private ImageView[] imageViews;
	/**
	 * One 150x150 icon per sector, filled in the image callback when a URL is present;
	 * drawPrizeIcon skips a slot that is still null.
	 */
	Bitmap[] iconBitmaps;
    /** 扇形颜色 */
    private int[] sectorColors = { 0xFFFFE3A6, 0xFFFFFBD8 }; 
    /** 绘制扇形的画笔 */
    private Paint arcPaint;  
    /** 绘制奖品文字的画笔 */
    private Paint textPaint;
    /** 绘制扇形的大小 */
    private RectF arcBounds = new RectF(); 
    /** 奖品文字大小 */
    private float textSize;  
    
    /** 滚动速度 */
    private double speed = 0;  
    /** 转盘滚动角度 */
    private volatile float startAngle = 0;
    /** 是否减速中 */
    private boolean decelerating;  
    /** 背景 */
    private Bitmap background;  
	private com.c.a.a_2 imageLoader;
	/**
	 * Set on the draw thread just before onSpinStopped is called, and passed to it.
	 */
	public long stopTime;  
    
	
	
    /**
     * prizes must not be null; its size here fixes sectorCount and the array lengths for the life
     * of the view.
     */
    public LuckDialView(Context context, ArrayList<LuckyPrize> prizes,
			AttributeSet attrs) {
		super(context, attrs);
		this.Context = context;
		
		imageLoader = new com.c.a.a_2(context);

		background = BitmapFactory.decodeResource(getResources(), R.drawable.bg2);
		// 16sp converted to pixels for the current display density.
		textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());  
		
		this.prizes = prizes;
		sectorCount = this.prizes.size();
		imageViews = new ImageView[sectorCount];
		iconBitmaps = new Bitmap[sectorCount];
		
		surfaceHolder = getHolder();  
        surfaceHolder.addCallback(this);  
        setFocusable(true);  
        setFocusableInTouchMode(true);  
        setKeepScreenOn(true);
	}

	public LuckDialView(Context context, ArrayList<LuckyPrize> prizes) {  
        this(context, prizes, null);  
    }  

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		arcPaint = new Paint();  
        arcPaint.setAntiAlias(true);  
        arcPaint.setDither(true);  
        
        textPaint = new Paint();  
        textPaint.setAntiAlias(true);  
        textPaint.setColor(0xff555555);  
        textPaint.setTextSize(textSize);  
        
        // arcBounds needs diameter from onMeasure, so it is built here rather than in the
        // constructor; both origin coordinates use the left padding.
        arcBounds = new RectF(getPaddingLeft(), getPaddingLeft(), diameter + getPaddingLeft(), diameter + getPaddingLeft());
        
        for(int i = 0; i < sectorCount; i++){
        	ImageView imageView = new ImageView(Context);
        	imageViews[i] = imageView;
        	if(!TextUtils.isEmpty(prizes.get(i).imageUrl)){
        		final int index = i;
        		imageLoader.display(imageView,prizes.get(i).imageUrl,new com.c.a.b.b() {
		            @Override
		            public void loadCompleted(Bitmap bitmap) {
		                if (bitmap == null)
		                    return;
		                
		                // Scaling once in the callback means each frame draws a ready bitmap
		                // instead of resizing it.
		                iconBitmaps[index] = BitmapUtil.scale(bitmap, 150, 150);
		            }
		        });
        	}else{
        		imageView.setImageDrawable(new ColorDrawable(sectorColors[i % 2]));
        		// Prizes without an image URL get the bad_lucky drawable as their icon, and their
        		// ImageView gets a plain sector-colored drawable.
        		iconBitmaps[i] = BitmapUtil.scale(BitmapFactory.decodeResource(getResources(), R.drawable.bad_lucky), 150, 150);
        	}
        }
        
        // One still frame makes the wheel visible before any spin starts.
        drawFrame();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing running lets run() leave its loop once the surface is no longer valid, even
		// while speed is still positive.
		running = false;
		
	}

	/**
	 * The wheel turns at a constant 50 degrees per frame until spinToPrize turns on deceleration;
	 * each call starts a new draw thread.
	 */
	public void startSpin(int reslutIndex){
		speed = 50;
        decelerating = false;  
        running = true;  
        drawThread = new Thread(this);  
        drawThread.start();  
	}
	
	@Override
	public void run() {
		// The loop keeps going after running is cleared until speed reaches 0, which lets the
		// slowdown set by spinToPrize finish.
		while (running || speed > 0) {
			Log.i("zhl", "mSpeed = " + speed);
			if (!running && !surfaceHolder.getSurface().isValid()) {
				synchronized (this) {
					speed = 0;
					decelerating = false;
				}
				break;
			}
            // Speed below 1 marks the last moving frame: after 57.4, 56.4 and so on, the value 0.4
            // triggers the callback, and the following drawFrame clamps speed to 0.
            if(speed - 1 < 0){
            	stopTime = System.currentTimeMillis();  
            	((LuckyDialActivity)Context).onSpinStopped(stopTime);
            }
            long start = System.currentTimeMillis();  
            drawFrame();  
            long end = System.currentTimeMillis();  
            try {  
                // Each frame takes at least 40 ms, about 25 frames per second, so speed is in
                // degrees per frame.
                if ((end - start) < 40) {  
                    Thread.sleep(40 - (end - start));  
                }  
            } catch (InterruptedException e) {  
                e.printStackTrace();  
            }  
        }  
	}
	
	/**
	 * Draws the wheel at the current angle, then advances it, so the next frame shows the new
	 * position. A null canvas skips the frame; canvas is then null in finally, so nothing is
	 * unlocked.
	 */
	final void drawFrame(){  
        try {  
        	
            canvas = surfaceHolder.lockCanvas();  
            if (canvas == null) {  
                return;  
            }  
            
            drawBackground();  
            
            float tempStartAngle = startAngle;  
            // Integer division: with 6 prizes each sector spans 60 degrees.
            float sweepAngle = 360 / sectorCount;  
            for (int i = 0; i < sectorCount; i++) {  
                arcPaint.setColor(sectorColors[i % 2]);  
                canvas.drawArc(arcBounds, tempStartAngle, sweepAngle, true,  
                        arcPaint);
                
                drawPrizeText(tempStartAngle, sweepAngle, prizes.get(i).name);
                
                drawPrizeIcon(tempStartAngle,i);
                
                tempStartAngle += sweepAngle;  
            
            }  
            
            // The angle and speed update is locked against spinToPrize, which resets them from
            // another thread.
            synchronized (this) {
            startAngle += speed;  
            if (decelerating) {  
                // While decelerating, speed drops by one degree per frame.
                speed -= 1;  
            }  
            if (speed <= 0) {  
                speed = 0;  
                decelerating = false;  
            }  
            }
            // Logs the name of the first sector whose range holds the angle; it changes no state.
            checkSelectedPrize(startAngle);  
        } catch (Exception e) {  
            e.printStackTrace();  
        } finally {  
            if (canvas != null) {  
                surfaceHolder.unlockCanvasAndPost(canvas);  
            }  
        }  
    }  
	
	private void drawBackground() {  
        canvas.drawColor(0xFFFFFBD8);  
        Paint paint = new Paint();  
        paint.setAntiAlias(true);  
        // The background is inset by a quarter of the padding on each side and sized from the
        // measured width, which onMeasure makes equal to the height.
        int pp = padding / 4;
        canvas.drawBitmap(background, null, new Rect(pp, pp, getMeasuredWidth()- pp, getMeasuredWidth() - pp), paint);  
    }
	
	private void drawPrizeText(float tempStartAngle, float sweepAngle,  
            String text) {  
        Path path = new Path();  
        path.addArc(arcBounds, tempStartAngle, sweepAngle);  
        float textWidth = textPaint.measureText(text);  
        // Centers the label on the sector's outer arc: with diameter 600 and 6 sectors the arc is
        // 314.16 px long, so a 64 px label starts 125.08 px along it, and vOffset 50 moves it
        // toward the center.
        float hOffset = (float) (diameter * Math.PI / sectorCount / 2 - textWidth / 2); 
        float vOffset = diameter / 2 / 6; 
        canvas.drawTextOnPath(text, path, hOffset, vOffset, textPaint);  
        
    }
	
	private void drawPrizeIcon(float tempStartAngle,int i){
		// Icon side is 3/20 of the diameter, for example 90 px for a 600 px wheel.
		int imgWidth = diameter * 3 / 20; 
		
		// The icon sits on the sector's bisector, diameter/3.5 from the center, which is about 171
		// px for a 600 px wheel.
		float angle = (float) ((360/sectorCount/2 + tempStartAngle) * (Math.PI / 180));  
		int width = (int) (center + diameter/3.5 * Math.cos(angle));
		int height = (int) (center + diameter/3.5 * Math.sin(angle));
		
		
		Rect iconRect = new Rect(width - imgWidth/2, height - imgWidth/2, width + imgWidth/2, height + imgWidth/2);
		if(canvas == null){
			canvas = surfaceHolder.lockCanvas();
		}
		if(canvas != null && iconBitmaps[i] != null){
			canvas.drawBitmap(iconBitmaps[i], null, iconRect, null);
		}
		
		
	}
	
	/**
	 * Resets startAngle to 0 and picks a decelerating speed v whose total travel, about v(v+1)/2
	 * degrees as it drops by one per frame, is four full turns plus a point in [from, to]. That
	 * range puts sector prizeIndex under 270 degrees, the 12 o'clock position in Canvas angles.
	 */
	public void spinToPrize(int prizeIndex){
		synchronized (this) {
		startAngle = 0; 
		float max = 360 / sectorCount; 
		// With 6 prizes and prizeIndex 0: max is 60, from 210 and to 270, so v1 is about 56.95 and
		// v2 about 57.98.
		float from = (270 - (prizeIndex + 1) * max); 
		float to = from + max;  
		// initial speeds whose decreasing total lands the dial inside [from, to] after 1440 extra degrees
		float v1 = (float) (Math.sqrt(1 + 8 * (1440 + from)) - 1) / 2; 
		float v2 = (float) (Math.sqrt(1 + 8 * (1440 + to)) - 1) / 2;  
		speed = (float) (v1 + ((v2 - v1) * Math.random()));  
        decelerating = true;  
        // Clearing running lets the draw loop end as soon as speed reaches 0.
        running = false;
		}
	}
	
	public void checkSelectedPrize(float startAngle) { 
		float finalAngle = (float) ((90f + startAngle) % 360);
		for (int i = 0; i < sectorCount; i++) {  
			float from = 360 - (i + 1) * (360 / sectorCount);
			float to = 360 + from - 360 / sectorCount * i;
            if ((finalAngle > from && finalAngle < to)) { 
            	Log.d("TAG", prizes.get(i).name.toString());
            	break;
            }
            
        }
		
    }  
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Forces a square view: for 720 x 1000 with 20 px padding on each side, length is 720,
		// diameter 680 and center 360.
		int length = Math.min(getMeasuredWidth(), getMeasuredHeight());
        diameter = length - getPaddingLeft() - getPaddingRight();  
        padding = getPaddingLeft();
        // 设置圆心
        center = length / 2;
        setMeasuredDimension(length, length);
	}

	
	/**
	 * True during both the constant spin and the slowdown; speed is 0 only before a spin and after
	 * it stops.
	 */
	public boolean isSpinning(){
		return speed != 0;
	}
}
