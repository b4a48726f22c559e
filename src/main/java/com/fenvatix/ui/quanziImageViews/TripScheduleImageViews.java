/*
 * Lays out up to nine image children in a three-column grid, giving every visible image a small
 * square cell with center cropping whatever the count. setImages stores the URL list, shows one
 * child per entry, hides the rest and can attach a preview click to each, then requests layout.
 * onMeasure computes the column width through calcaulteValue and sets the height from the row
 * count; onLayout then places the children left to right, wrapping after every third, using the
 * cell size stored by onMeasure.
 */
package com.fenvatix.ui.quanziImageViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.ui.MyView.MyImageView;
import com.fenvatix.deeplink.LinkRouter;
import com.fenvatix.common.util.DensityUtil;

import java.util.ArrayList;

public class TripScheduleImageViews extends ViewGroup{

	private final int View_Width = 120;
	private final int View_Height = 120;
	private final int spaceSize = 10;

	private int ViewBigW, ViewBigH;
	private int ViewSmalW, ViewSmalH;

	/**
	 * Set by onMeasure and read by onLayout, so the layout depends on a prior measure pass.
	 */
	private int viewItemW, viewItemH;
	/**
	 * The last width seen by calcaulteValue; sizes are recomputed only when this changes.
	 */
	private int parentW;
	private int viewSpaceSize;
	private int Height;


	MonitoredActivity activity;
	private ArrayList<ImageView> imgs;
	private BitmapLoader imageController;

	/**
	 * While this is null, onLayout places nothing and onMeasure defers to the superclass.
	 */
	ArrayList<String> imglist;
	public TripScheduleImageViews(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context);
	}

	public TripScheduleImageViews(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TripScheduleImageViews(Context context) {
		super(context);
		init(context);
	}
	/**
	 * Creates the nine children once; setImages and onLayout address them by index 0 to 8.
	 */
	private void init(Context context) {
		if (context instanceof MonitoredActivity) {
			activity = (MonitoredActivity) context;
		}
		viewSpaceSize= DensityUtil.dip2px(spaceSize, context);


		imgs = new ArrayList<ImageView>();
		for (int i = 0; i < 9; i++) {
			ImageView iv =new MyImageView(activity);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			((MyImageView) iv).setImageViewObserverSetImage(setImageListener);
			addView(iv);
			imgs.add(iv);
		}	
		imageController = activity.getImageController();
	} 
	private MyImageView.ObserverSetImage setImageListener = new MyImageView.ObserverSetImage() {

		@Override
		public void setImage(Bitmap bm) {
			setImageListener(bm);
		}
	};
	private int imageWidth; 
	final void setImageListener(Bitmap bm) {
		if (imglist==null) {
			return;
		}
		int size = imglist.size();


	}

	public ArrayList<ImageView> getImages(){
		return imgs;
	}
	/**
	 * An empty list hides all nine children; a list longer than nine shows only the first nine.
	 */
	public void setImages(ArrayList<String> imglist,boolean enableClickListener) {
		this.imglist = imglist;
		if (imglist==null) {
			return;
		}
		imageWidth = 0;
		ArrayList<ImageView> shows = new ArrayList<ImageView>();
		for (int i = 0; i < 9; i++) {
			ImageView iv = (ImageView) this.getChildAt(i);
			if (i > imglist.size()-1) {
				iv.setVisibility(View.GONE);
			}else {
				shows.add(iv);
				// Every shown image is center cropped, even when the list has a single entry.
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				iv.setVisibility(View.VISIBLE);
				if (enableClickListener) {
					setImageViewOcClick(iv, i);
				}
			}
		}

		this.requestLayout();

	}
	private void setImageViewOcClick (ImageView imageView,final int position){
		imageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The URL is looked up in the list held at click time, using the child's index.
				LinkRouter.openImagePreview(activity, imglist.get(position), imglist);
			}
		});
	}

	/**
	 * Splits the inner width into three equal columns and two gaps. For example, width 720, no
	 * padding and a 30-pixel gap give w = (720-60)/3 = 220, so small cells are 220 square.
	 */
	private void calcaulteValue(int parentWidth){

		if (imglist!=null&&parentW!=parentWidth) {
			parentW=parentWidth;
			int w = (parentWidth-getPaddingLeft()-getPaddingRight()-2*viewSpaceSize)/3;
			ViewBigW = viewSpaceSize+2*w;
			ViewBigH =ViewBigW*120/120;
			ViewSmalW =w;
			ViewSmalH =w;
		}
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int W = MeasureSpec.getSize(widthMeasureSpec);


		if (imglist==null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}else {
			int count =imglist.size();
			// Caps the count at the nine children created in init.
			if (count>getChildCount()) {
				count = getChildCount();
			}

			calcaulteValue(W);

			// The small cell is used for any count, so a single image takes one third of the
			// width.
			viewItemW = ViewSmalW;
			viewItemH = ViewSmalH;	

			int itemW = MeasureSpec.makeMeasureSpec(viewItemW,MeasureSpec.EXACTLY);
			int itemH = MeasureSpec.makeMeasureSpec(viewItemH,MeasureSpec.EXACTLY);
			for (int i = 0; i < count; i++) {
				getChildAt(i).measure(itemW, itemH);
			}
			int hPad =getPaddingTop()+getPaddingBottom();


			Height = 0;
			// Rows are the count divided by three, rounded up, plus one gap between each pair of
			// rows. For example, seven images with 220 cells and a 30-pixel gap make 3 rows:
			// 3*220+2*30 = 720. With zero images the gap term is negative and Math.max clamps it
			// to 0.
			Height=Math.max(0, Height+(count/3+(count%3!=0?1:0))*viewItemH+Height+(count/3+(count%3!=0?1:0)-1)*viewSpaceSize);

			int oH = MeasureSpec.makeMeasureSpec(Height, MeasureSpec.EXACTLY);
			super.onMeasure(widthMeasureSpec, oH);
		}

	}


	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (imglist==null) {
			return;
		}
		int count = imglist.size();
		if (count>getChildCount()) {
			count = getChildCount();
		}
		// Starts at the view's top-left corner; after every third child X returns to 0 and Y moves
		// down one cell plus a gap.
		int X = 0;
		int Y = 0;
		for (int i = 0; i < count; i++) {
			int p = i+1;
			View v = getChildAt(i);
			v.setVisibility(View.VISIBLE);
			v.layout(X, Y, X+viewItemW, Y+viewItemH);
			if (p%3==0) {
				X=0;
				Y = Y+viewItemH+viewSpaceSize;
			}else {
				X=X+viewItemW+viewSpaceSize;
			}
		}
	}

}
