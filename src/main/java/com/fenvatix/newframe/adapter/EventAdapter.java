/*
 * Binds event summaries to banner-style rows. Each row shows a full-width image at a fixed 680:280
 * ratio, the name with its city, a starting price, a browse count and status badges. Images load
 * through the shared imageLoader with EventImageCallback, which resizes each bitmap to the same
 * width and height used for the shade overlay here.
 */
package com.fenvatix.newframe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatix.baseData.activity.ActivitySummaryData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.adapter2.BaseListAdapter;
import com.fenvatix.newframe.adapter2.ViewHolderUtils;

import java.util.List;

public class EventAdapter extends BaseListAdapter<ActivitySummaryData> {

	int screenWidth, imageHeight;
	public EventAdapter(Context context, List<ActivitySummaryData> items) {
		super(context, items);
        WindowManager wm = (WindowManager) context
        		.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        // 按 680:280 的比例计算图片高度
        imageHeight = (int) (screenWidth * 280f / 680f);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_event, null);
		}
		ImageView activityImage = ViewHolderUtils.findView(convertView, R.id.fh40_activity_des_img);
		ImageView hongBaoImage = ViewHolderUtils.findView(convertView, R.id.fh40_activity_hongbao);
		ImageView validImage = ViewHolderUtils.findView(convertView, R.id.fh40_activity_vaild);
		TextView browseNum = ViewHolderUtils.findView(convertView, R.id.tv_activity_list_browse_num);
		TextView nameText = ViewHolderUtils.findView(convertView, R.id.fh40_activity_name);
		TextView locText = ViewHolderUtils.findView(convertView, R.id.tv_loc);
		View vShade = ViewHolderUtils.findView(convertView, R.id.v_shade);
		TextView first3Image = ViewHolderUtils.findView(convertView, R.id.tv_qi);
		ActivitySummaryData item = items.get(position);
		// Puts the city name in corner brackets before the event name.
		nameText.setText("【" + item.cityName + "】" + item.name);
		// The text always ends in ".00", so minPrice appears as a whole amount; for example, 35
		// becomes "￥35.00".
		locText.setText("￥" + item.minPrice + ".00");
		// The shade gets the same box as the resized image, so when it is shown it covers the
		// image exactly.
		RelativeLayout.LayoutParams po = new RelativeLayout.LayoutParams(screenWidth, imageHeight);	    			
		vShade.setLayoutParams(po);
		// The default images are set on the shared loader before every display call, so they apply
		// to each row's load.
		imageLoader.configDefaultLoadingImage(R.drawable.fh50_activity_default_headimg);
		imageLoader.configDefaultLoadFailedImage(R.drawable.fh50_activity_default_headimg);
		imageLoader.display(
				activityImage, 
				item.imageUrl, 
				new EventImageCallback(this, activityImage));		
		// 红包
		if (TextUtils.equals("1", item.isPromotion)) {
			hongBaoImage.setVisibility(View.VISIBLE);
		} else {
			hongBaoImage.setVisibility(View.INVISIBLE);
		}
		if (item.isQi.equals("1")) {
			first3Image.setVisibility(View.VISIBLE);
		} else {
			first3Image.setVisibility(View.GONE);
		}
		// 有效状态
		if (TextUtils.equals("1", item.validStatus)) {
			validImage.setVisibility(View.INVISIBLE);
			vShade.setVisibility(View.GONE);
		} else if (TextUtils.equals("2", item.validStatus)){
			validImage.setVisibility(View.VISIBLE);
			vShade.setVisibility(View.VISIBLE);
		}
		browseNum.setText(item.browseNum);
		return convertView;
	}
	

}
