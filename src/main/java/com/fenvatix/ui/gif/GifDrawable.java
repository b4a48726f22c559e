/*
 * Shows a still image or an animated GIF as a Drawable tied to a View, playing frames that were
 * decoded in advance. When setGifImage gets bytes or a stream that are not a GIF, it decodes one
 * bitmap directly. Otherwise it hands the data to a GifDecoder with this object as the GifAction
 * callback. When parseOk succeeds with frame index -1, it copies each frame through addFrame into
 * parallel arrays of drawables and delays, then calls start. start and ChangeHandler then
 * alternate: each message 10 makes changeBitmap pick the current frame, invalidate the view and
 * schedule the next message after that frame's delay.
 */
package com.fenvatix.ui.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import java.io.InputStream;

public class GifDrawable extends BitmapDrawable implements GifAction{
    public final String TAG = "com.example.gif.GifDrawable";
    private int mIntrinsicWidth;
    private int mIntrinsicHeight;
    
    private View view;
    
    /**
     * Created on first need in start on the main looper, so changeBitmap and its postInvalidate
     * calls run there.
     */
    private Handler gifHandler;
    /**
     * Parallel with gifDelaytime: entry i holds frame i and its delay in milliseconds, and both
     * are sized by the frame count.
     */
    private BitmapDrawable[] gifbitmaps;
    private long[] gifDelaytime;    
    private GifDecoder gifDecoder = null;
    private BitmapDrawable currDrawable;
    private boolean isGif;
    /**
     * Index of the frame the next handler message will show; start and changeBitmap wrap it to 0
     * after the last frame.
     */
    private int currIndex;
    private Matrix matrix;
    
    public GifDrawable(View view){
    	this.view = view;
    }
    
    /**
     * Shares the other drawable's frame and delay arrays by reference rather than copying them,
     * and starts playback for this view.
     */
    public GifDrawable(View view,GifDrawable org){
    	this.view = view;
    	this.gifDelaytime = org.gifDelaytime;
    	this.gifbitmaps = org.gifbitmaps;
    	this.isGif = org.isGif;
    	this.mIntrinsicWidth = org.mIntrinsicWidth;
    	this.mIntrinsicHeight = org.mIntrinsicHeight;
		this.setBounds(0, 0, org.mIntrinsicWidth, org.mIntrinsicHeight);
		start();
    }
   
    public boolean isGif(){
    	return this.isGif;
    }
    
    private void setGifDecoderImage(byte[] gif) {
		if (gifDecoder != null) {
			gifDecoder.free();
			gifDecoder = null;
		}
			
		if(!GifDecoder.isGif(gif)){
			isGif = false;
			Bitmap bitmap = BitmapFactory.decodeByteArray(gif, 0, gif.length);
			gifbitmaps = new BitmapDrawable[1];
			gifDelaytime = new long[1];
			addFrame(bitmap,0,0);
			start();
			return;
		}
		this.gifDecoder = new GifDecoder(gif,this);
		gifDecoder.run();
    }

    private void setGifDecoderImage(InputStream is) {
    	if (gifDecoder != null) {
			gifDecoder.free();
			gifDecoder = null;
		}      
        this.gifDecoder = new GifDecoder(is,this);
        if(!gifDecoder.isGif()){
        	isGif = false;
        	Bitmap bitmap = BitmapFactory.decodeStream(is);
        	gifbitmaps = new BitmapDrawable[1];
        	gifDelaytime = new long[1];
        	addFrame(bitmap,0,0);
        	start();
        	return;
        }
    	gifDecoder.run();
    }

    public void setGifImage(byte[] gif) {
    	setGifDecoderImage(gif);
    }

    public void setGifImage(InputStream is) {
    	setGifDecoderImage(is);
    }
    
    public void setGifImage(int resourceId) {
		Resources r = view.getContext().getResources();
		InputStream is = r.openRawResource(resourceId);
		setGifDecoderImage(is);
    }
	
	public void addFrame(Bitmap bmp,int duration,int index){	
        float scale=1.0f;
        // frames are scaled by the screen density
        if(matrix==null){
        	// Density is read only when the matrix is first built, and later frames reuse it; with
        	// density 2, a 50x40 frame becomes 100x80.
        	scale = view.getContext().getResources().getDisplayMetrics().density;
        	matrix = new Matrix(); 
            matrix.postScale(scale, scale); 
        }
        Bitmap bitmap2 = Bitmap.createBitmap(bmp,0,0,bmp.getWidth(),bmp.getHeight(),matrix,true);
        BitmapDrawable db = new BitmapDrawable(bitmap2);
		// The source is recycled only when it is a different object from the scaled bitmap.
		if(bmp != bitmap2 && bmp != null && !bmp.isRecycled())
			bmp.recycle();              
		// The intrinsic size and this drawable's bounds end up matching the last frame added.
		mIntrinsicWidth = bitmap2.getWidth();
		mIntrinsicHeight = bitmap2.getHeight();
		db.setBounds(0, 0, mIntrinsicWidth, mIntrinsicHeight);
		this.setBounds(0, 0, mIntrinsicWidth, mIntrinsicHeight);
		
		gifbitmaps[index] = db;
		gifDelaytime[index] = duration;
		if(!isGif){
			
		}
	}
	
	
	private void start(){
		if(gifHandler != null)
			gifHandler.removeMessages(10);
		currIndex = 0;
		// With three frames, frame 0 shows, a message is queued after delay 0 and currIndex
		// becomes 1; changeBitmap then shows 1, then 2, then wraps back to 0.
		currDrawable = gifbitmaps[currIndex];
		if(isGif){
			if(gifHandler==null)
			gifHandler = new ChangeHandler(this,Looper.getMainLooper());
			gifHandler.sendEmptyMessageDelayed(10, gifDelaytime[currIndex]);
			currIndex++;
			if(currIndex > gifbitmaps.length - 1) {
				currIndex = 0;
			}
		}
	}
    
	final void changeBitmap() {
		// Clamps the index so it is always a valid array position.
		if(currIndex < 0) {
			currIndex = 0;
		}
		if(currIndex > gifbitmaps.length - 1) {
			currIndex = gifbitmaps.length - 1;
		}
		currDrawable = gifbitmaps[currIndex];
		view.postInvalidate();
		// Each message is delayed by the time of the frame just shown, so every frame stays on
		// screen for its own duration.
		gifHandler.sendEmptyMessageDelayed(10, gifDelaytime[currIndex]);
		currIndex++;
		if(currIndex > gifbitmaps.length - 1) {
			currIndex = 0;
		}
	}
	
	@Override
	public void draw(Canvas canvas) {
		if(currDrawable!=null&&currDrawable.getBitmap()!=null&&!currDrawable.getBitmap().isRecycled())
			currDrawable.draw(canvas);
	}
	
	@Override
	public void parseOk(boolean parseStatus, int frameIndex) {
		if (parseStatus) {
			if(gifDecoder == null) {
				Log.e("gif", "parse error");
				return;
			}
			// Only index -1 builds the frame arrays; other index values do nothing here.
			if(frameIndex == -1) {
				int frameCount = gifDecoder.getFrameCount();
				// With a single frame, start shows it as a still image and sends no handler
				// messages.
				if(frameCount == 1){
					isGif = false;
				}else{
					isGif = true;
				}
				gifbitmaps = new BitmapDrawable[frameCount];
				gifDelaytime = new long[frameCount];
				for (int i = 0; i < frameCount; i++) {
					GifFrame f = gifDecoder.getFrame(i);				
					addFrame(f.image,f.delay,i);
				}
				start();
			}
		}
	}
	
	public void clear(){

		// Removing pending messages ends the chain that changeBitmap keeps scheduling for itself.
		if(gifHandler != null)
			gifHandler.removeMessages(10);
		if(gifbitmaps != null){
			currDrawable = null;
			for(int i=0;i<gifbitmaps.length;i++){
				Bitmap bitmap =  gifbitmaps[i].getBitmap();
				if(bitmap!=null&&!bitmap.isRecycled())
					bitmap.recycle();
			}
		}
	}
}
