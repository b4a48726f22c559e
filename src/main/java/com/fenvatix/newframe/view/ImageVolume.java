/*
 * Loads up to three images into square slots sized from the screen width, and gives each filled
 * slot a click listener that holds the whole URL list. The constructor works out the slot size
 * from ClientInfo, builds the loader and its config, and then collects the views. setImageUrls
 * fills the slots in index order.
 */
package com.fenvatix.newframe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvatix.familyeducation.R;
import com.drasaVel.appinfo.ClientInfo;
import com.drasaVel.appinfo.RequestSigner;

import java.util.List;

public class ImageVolume extends LinearLayout{
	private com.lidroid.xutils.BitmapUtils imageLoader;
	private com.lidroid.xutils.bitmap.BitmapDisplayConfig displayOptions;
	public ImageVolume(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		addView(LayoutInflater.from(context).inflate(R.layout.image_volume, null));
		imageLoader=new com.lidroid.xutils.BitmapUtils(context);
		ClientInfo info= RequestSigner.getClientInfo();
		// One third of the screen width left after taking 500 away, using integer division. A
		// width of 1080 gives 580 / 3 = 193 pixels, and the same value is used as both the maximum
		// width and the maximum height of each bitmap.
		imageSize=(new Integer(info.getScreenWidth())-500)/3;
		displayOptions=new com.lidroid.xutils.bitmap.BitmapDisplayConfig();
		displayOptions.setBitmapMaxSize(new com.lidroid.xutils.bitmap.core.BitmapSize(imageSize,imageSize));		
		initViews();
	}
	ImageView imageViews[] = new ImageView[3];
	int imageSize;
	private void initViews() {
		imageViews[0]=(ImageView)findViewById(R.id.iv_1);		
		imageViews[1]=(ImageView)findViewById(R.id.iv_2);
		imageViews[2]=(ImageView)findViewById(R.id.iv_3);
	}
	//给控件设置好图片
		public void setImageUrls(final List<String> imageUrls){
			// Slot 0 is filled with no size check, so the list must hold at least one URL. An
			// empty list makes get(0) throw IndexOutOfBoundsException.
			imageLoader.display(imageViews[0], imageUrls.get(0), displayOptions, new FirstImageLoadCallback(this));
			imageViews[0].setOnClickListener(new FirstImageClickListener(this, imageUrls));
			// Slots past the list's size are not hidden or cleared, so they keep whatever image
			// and listener an earlier call gave them.
			if(imageUrls.size()>1){
				imageLoader.display(imageViews[1], imageUrls.get(1), displayOptions, new SecondImageLoadCallback(this));
				imageViews[1].setOnClickListener(new SecondImageClickListener(this, imageUrls));
			}
			if(imageUrls.size()>2){
				imageLoader.display(imageViews[2], imageUrls.get(2), displayOptions, new ThirdImageLoadCallback(this));
				imageViews[2].setOnClickListener(new ThirdImageClickListener(this, imageUrls));
			}
		}
}
