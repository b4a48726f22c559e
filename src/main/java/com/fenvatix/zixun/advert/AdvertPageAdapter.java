/*
 * Supplies the banner's looping pages. The constructor builds one full-size image view per content
 * item (four views for two items), starts each image load with BitmapUtils over a placeholder, and
 * attaches a click listener for that item. getCount reports Integer.MAX_VALUE once there are two
 * or more views, and instantiateItem maps any position back to a view by modulo, moving that view
 * into the container. destroyItem removes nothing, so views stay attached until they are moved.
 * updataMessage takes loader callbacks and posts AdvertImageUpdater to the UI thread.
 */
package com.fenvatix.zixun.advert;

import android.graphics.Bitmap;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenvatix.baseData.adObject.AdObject;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.ResponseData;
import com.fenvatix.ui.MyView.MyImageView;

import java.util.ArrayList;

/**
 * Holds one MyImageView per content item (two per item when there are exactly two items) and hands
 * them out by position modulo the view count.
 */
public class AdvertPageAdapter extends android.support.v4.view.PagerAdapter implements MessageListener {
	public final String className = "com.fenvatix.zixun.advert.AdvertPageAdapter";
	private com.lidroid.xutils.BitmapUtils imageLoader;
	private ArrayList<MyImageView> imageViews;
	private int count;
	MonitoredActivity activity;
	private ArrayList<AdObject.ContentItem> items;
	// 页数：两张及以上时视为无限循环
	@Override
	public int getCount() {
		// With zero or one view the real count is returned, so a single ad cannot be swiped
		// through a loop.
		return count<2?count:Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public AdvertPageAdapter(AdObject advertData, MonitoredActivity activity) {
		this.activity = activity;
		// The field has no initializer, so it is always null here and each adapter creates its own
		// BitmapUtils.
		if(imageLoader==null){
			imageLoader = new com.lidroid.xutils.BitmapUtils(activity);
		}
		this.items = advertData.contentItems;
		imageViews = new ArrayList<MyImageView>();
		// Two items become four views (A, B, A, B) because one view cannot sit at two positions at
		// once, and with only two views the pages on both sides of the current one would need the
		// same view; i % 2 picks the item. With no items the loop does not run and count stays 0.
		for(int i = 0;i<(items.size()==2?4:items.size());i++) {
			AdObject.ContentItem item = items.get(i%items.size());
			MyImageView imageView = new MyImageView(activity);
			imageViews.add(imageView);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
   			ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			imageView.setLayoutParams(p);
			// The default image stays visible until BitmapUtils replaces it.
			imageView.setImageResource(R.drawable.fh50_activity_default_headimg);
			imageLoader.display(imageView,item.content);
			// 给imageview 设置点击事件
			imageView.setOnClickListener(new ItemClickListener(this,activity, item));
		}
		// count is the number of views, not items, and is the modulus used in instantiateItem.
		count = imageViews.size();
	}
	
	@Override public void startUpdate(View view) {}

	// 按位置取循环复用的图片并放入容器
	@Override public Object instantiateItem(View view, int rawPosition) {
		// With 3 views, raw position 3001 maps to view 1; with the doubled two-item case, 2001
		// maps to view 1, which shows item B.
		int position = rawPosition%count;
			ImageView imageview = imageViews.get(position);
			try{
		  	 	// Because destroyItem never detaches, a view may still be in a container from an
		  	 	// earlier position; detaching it first lets addView succeed, since a view with a
		  	 	// parent cannot be added again.
		  	 	if(imageview.getParent()!=null){
		   	 		((ViewGroup)imageview.getParent()).removeView(imageview);
		    	}
		    	((ViewGroup)view).addView(imageview);
	    	}catch(Exception e){}
		// Any exception in the move is swallowed, and the view is returned either way.
		return  imageview;
	}

	/**
	 * Views are kept in imageViews and moved by instantiateItem instead of being removed here.
	 */
	@Override public void destroyItem(View view, int position, Object object) {

	}

	@Override public void finishUpdate(View view) {}

	@Override public Parcelable saveState() {
		return null;
	}

	@Override public void restoreState(Parcelable state, ClassLoader loader) {}

	//图片加载成功后显示
	@Override
	public void updataMessage(PadMessage message) {
		// The original request message carries the target ImageView in obj, and the response body
		// holds the Bitmap.
		PadMessage callbackmessage = BitmapLoader.requestMessageOf(message);
		ResponseData data = BitmapLoader.extractResponse(message);
		// Only a response with code 3 and a live activity is applied; any other code is ignored.
		if ((data.code == 3)&&!activity.isDestroy()) {
			Bitmap bm = (Bitmap)data.body;
			final ImageView imageView = (ImageView) callbackmessage.obj;
			// runOnUiThread moves the view update to the UI thread, where AdvertImageUpdater
			// checks the bitmap and activity again.
			activity.runOnUiThread(new AdvertImageUpdater(this, bm, imageView));
		}
	}

}
