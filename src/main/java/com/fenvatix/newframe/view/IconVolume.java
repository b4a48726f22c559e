/*
 * Shows up to four small icons, one per slot, with each URL from the list going to the slot at the
 * same index. The constructor inflates the layout, builds one xUtils BitmapUtils loader and one
 * display config, and then collects the four ImageViews. setImageUrls reads those views and both
 * loader objects, so it must only run after construction has finished. Each slot either loads its
 * URL and becomes visible, or is set to GONE.
 */
package com.fenvatix.newframe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvatix.familyeducation.R;

import java.util.List;

public class IconVolume extends LinearLayout{
	private com.lidroid.xutils.BitmapUtils imageLoader;
	private com.lidroid.xutils.bitmap.BitmapDisplayConfig displayOptions;
	public IconVolume(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		addView(LayoutInflater.from(context).inflate(R.layout.icon_volume, null));
		imageLoader=new com.lidroid.xutils.BitmapUtils(context);
		displayOptions=new com.lidroid.xutils.bitmap.BitmapDisplayConfig();
		// Decoded bitmaps are capped at 30 by 18 pixels, and this one config is shared by all four
		// slots.
		displayOptions.setBitmapMaxSize(new com.lidroid.xutils.bitmap.core.BitmapSize(30,18));
		initViews();
	}


	/**
	 * Filled by initViews from the inflated layout, with index 0 to 3 matching ids iv_1 to iv_4.
	 */
	ImageView imageViews[] = new ImageView[4];
	private void initViews() {
		imageViews[0]=(ImageView)findViewById(R.id.iv_1);
		imageViews[1]=(ImageView)findViewById(R.id.iv_2);
		imageViews[2]=(ImageView)findViewById(R.id.iv_3);
		imageViews[3]=(ImageView)findViewById(R.id.iv_4);
	}
	
	
	//给控件设置好图片
	public void setImageUrls(List<String> imageUrls){

		// Slots are handled from last to first. A list of two URLs shows slots 0 and 1 and hides
		// slots 2 and 3, and any URL after the fourth is ignored.
		if(imageUrls.size()>3){
			imageViews[3].setVisibility(View.VISIBLE);
			// Every load gets a new callback object that is handed this view.
			imageLoader.display(imageViews[3], imageUrls.get(3), displayOptions, new FourthIconLoadCallback(this));
		}else{
			imageViews[3].setVisibility(View.GONE);
		}
		if(imageUrls.size()>2){
			imageViews[2].setVisibility(View.VISIBLE);
			imageLoader.display(imageViews[2], imageUrls.get(2), displayOptions, new ThirdIconLoadCallback(this));
		}else{
			imageViews[2].setVisibility(View.GONE);
		}
		if(imageUrls.size()>1){
			imageViews[1].setVisibility(View.VISIBLE);
			imageLoader.display(imageViews[1], imageUrls.get(1), displayOptions, new SecondIconLoadCallback(this));
		}else{
			imageViews[1].setVisibility(View.GONE);
		}
		if(imageUrls.size()>0){
			imageViews[0].setVisibility(View.VISIBLE);
			imageLoader.display(imageViews[0], imageUrls.get(0), displayOptions, new FirstIconLoadCallback(this));
		}else{
			imageViews[0].setVisibility(View.GONE);
		}
	}
}
