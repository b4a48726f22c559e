/*
 * Lays out up to nine image children in a three-column grid whose cell sizes come from the view's
 * measured width. setImages stores the URL list, shows one child per entry, hides the rest and can
 * attach a preview click to each, then requests layout. onMeasure derives cell sizes through
 * calcaulteValue and sets the height from the row count, and onLayout then places the children
 * using the cell size that onMeasure stored. A single image gets a big cell two columns plus one
 * gap wide, which the bitmap callback can narrow to the image's aspect ratio.
 */
package com.fenvatix.ui.quanziImageViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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

public class QuanziImageViews extends ViewGroup {

	private final int View_Width = 120;
	private final int View_Height = 120;
	private final int spaceSize = 10;

	/**
	 * The big cell is used only when there is one image and the small cell for two or more;
	 * calcaulteValue sets both.
	 */
	private int ViewBigW, ViewBigH;
	private int ViewSmalW, ViewSmalH;

	/**
	 * The size every measured child gets, which onLayout reuses, so onLayout depends on onMeasure
	 * having run first.
	 */
	private int viewItemW, viewItemH;
	/**
	 * The last width seen by calcaulteValue; cell sizes are recomputed only when this changes.
	 */
	private int parentW;
	private int viewSpaceSize;
	private int Height;


	MonitoredActivity activity;
	private ArrayList<ImageView> imgs;
	private BitmapLoader imageController;

	/**
	 * Image URLs from setImages; while this is null, onLayout places nothing and onMeasure defers
	 * to the superclass.
	 */
	ArrayList<String> imglist;
	public QuanziImageViews(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context);
	}

	public QuanziImageViews(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public QuanziImageViews(Context context) {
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
	/**
	 * Registered on every child, so each loaded bitmap reaches setImageListener.
	 */
	private MyImageView.ObserverSetImage setImageListener = new MyImageView.ObserverSetImage() {

		@Override
		public void setImage(Bitmap bm) {
			setImageListener(bm);
		}
	};
	/**
	 * A width fitted to the single bitmap; zero makes onMeasure fall back to ViewBigW, and
	 * setImages resets it.
	 */
	private int imageWidth; 
	// A single image narrower than the big cell gets a cell matching its aspect ratio
	final void setImageListener(Bitmap bm) {
		// This runs only for a one-image list. The height stays at the big cell and the width
		// follows the bitmap's aspect ratio, up to ViewBigW. For example, a 300x600 bitmap with ViewBigH 400 gets
		// a width of 300*400/600 = 200.
		if (imglist!=null&&imglist.size()==1) {
			BitmapDrawable bd= new BitmapDrawable(bm);
			int w = bd.getIntrinsicWidth();
			int h = bd.getIntrinsicHeight();
			if (w<ViewBigW) {
				imageWidth = Math.min(w*ViewBigH/h, ViewBigW);
				viewItemW = imageWidth;
				viewItemH = ViewBigH;

				int itemW = MeasureSpec.makeMeasureSpec(viewItemW,MeasureSpec.EXACTLY);
				int itemH = MeasureSpec.makeMeasureSpec(viewItemH,MeasureSpec.EXACTLY);

				// Only child 0 is visible for a one-entry list, so it alone is remeasured.
				ImageView child = (ImageView) this.getChildAt(0);
				child.measure(itemW, itemH);
				child.setScaleType(ImageView.ScaleType.FIT_START);
			}
		}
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
				// A lone image is aligned to the top-left instead of cropped.
				if (imglist.size()==1) {
					iv.setScaleType(ImageView.ScaleType.FIT_START);
				}else {
					iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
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
	 * Splits the inner width into three equal columns and two gaps. For example, width 1000, no
	 * padding and a 20-pixel gap give w = (1000-40)/3 = 320, a square big cell of 20+2*320 = 660,
	 * and small cells of 320.
	 */
	private void calcaulteValue(int parentWidth){

		// With an unchanged width the earlier sizes are kept, even if the padding has changed.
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
			if (count>getChildCount()) {
				count = getChildCount();
			}

			calcaulteValue(W);

			if (count>1) {
				viewItemW = ViewSmalW;
				viewItemH = ViewSmalH;	

			}else {
				// Prefers the aspect-fitted width once setImageListener has computed one.
				viewItemW = imageWidth>0?imageWidth:ViewBigW;
				viewItemH = ViewBigH;
			}

			int itemW = MeasureSpec.makeMeasureSpec(viewItemW,MeasureSpec.EXACTLY);
			int itemH = MeasureSpec.makeMeasureSpec(viewItemH,MeasureSpec.EXACTLY);
			for (int i = 0; i < count; i++) {
				getChildAt(i).measure(itemW, itemH);
			}
			int hPad =getPaddingTop()+getPaddingBottom();


			Height = 0;
			// Rows are the count divided by three, rounded up, plus one gap between each pair of
			// rows. For example, five images with 320 cells and a 20-pixel gap make 2 rows:
			// 2*320+20 = 660. With zero images the gap term is negative and Math.max clamps it to
			// 0.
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
