/*
 * Binds activity list rows: a city-and-name title, a price, a promotion badge, a validity mark
 * with a dimming shade, a browse count, and a header image that EventImageCallback2 crops and
 * blurs. The constructor fixes the image area from the screen width, and both the shade view and
 * the callback's crop use that size. Each item must really be an ActivityItemData, because getView
 * casts it.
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

import com.fenvatix.baseData.activity.ActivityItemData;
import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.adapter2.BaseListAdapter;
import com.fenvatix.newframe.adapter2.ViewHolderUtils;

import java.util.List;

public class EventAdapter2 extends BaseListAdapter<BaseListItemData>{

	public EventAdapter2(Context context, List<BaseListItemData> items) {
		super(context, items);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);  
		screenWidth = wm.getDefaultDisplay().getWidth(); 
		// Keeps a 680:280 ratio; for example, a width of 1080 gives 1080 * 280 / 680 = 444.7,
		// which truncates to 444.
		imageHeight = (int)(screenWidth * 280.0f/680.0f);
	}

	int screenWidth;
	int imageHeight;
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if(view == null){
			view = inflater.inflate(R.layout.item_event, null);
		}
		
		ImageView imageView =   (ImageView) ViewHolderUtils.findView(view, R.id.fh40_activity_des_img);
		ImageView hongbaoView = (ImageView) ViewHolderUtils.findView(view, R.id.fh40_activity_hongbao);
		ImageView validView =  	(ImageView) ViewHolderUtils.findView(view, R.id.fh40_activity_vaild);
		
		TextView browseNumView = (TextView)  ViewHolderUtils.findView(view, R.id.tv_activity_list_browse_num);
		TextView nameView = (TextView)  ViewHolderUtils.findView(view, R.id.fh40_activity_name);
		TextView locView =  (TextView)  ViewHolderUtils.findView(view, R.id.tv_loc);
		View shadeView = ViewHolderUtils.findView(view, R.id.v_shade);
		TextView qiView = (TextView)  ViewHolderUtils.findView(view, R.id.tv_qi);
		ActivityItemData currData = (ActivityItemData) this.items.get(position);
		nameView.setText("【"+currData.cityName+"】"+currData.name);
		
		// isQi must be non-null here, unlike the null-tolerant TextUtils.equals checks further
		// down.
		if(currData.isQi.equals("1")){
			qiView.setVisibility(View.VISIBLE);
		}else{
			qiView.setVisibility(View.GONE);
		}
		
		// A literal ".00" is appended, so a minPrice of "120" shows as "￥120.00".
		locView.setText("￥"+currData.minPrice+".00");
		// Gives the shade the same width and height the callback crops the image to, so it covers
		// the image exactly.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth,	imageHeight);
		shadeView.setLayoutParams(lp);
		
		
		imageLoader.configDefaultLoadingImage(R.drawable.fh50_activity_default_headimg);
		imageLoader.configDefaultLoadFailedImage(R.drawable.fh50_activity_default_headimg);
		imageLoader.display(imageView, currData.getDefaultValue(), new EventImageCallback2(this, imageView));
		
		
		if ( TextUtils.equals("1", currData.isPromotion) )
		{
			hongbaoView.setVisibility(View.VISIBLE);
		}
		else
		{
			hongbaoView.setVisibility(View.INVISIBLE);
		}
		// A validStatus other than "1" or "2" changes neither view, so a recycled row keeps what
		// it last showed.
		if (TextUtils.equals("1", currData.validStatus) )
		{
			validView.setVisibility(View.INVISIBLE);
			shadeView.setVisibility(View.GONE);//不显示遮罩层
		}
		else if (TextUtils.equals("2", currData.validStatus) )
		{
			validView.setVisibility(View.VISIBLE);
			shadeView.setVisibility(View.VISIBLE);//显示遮罩层
		}
		
		browseNumView.setText(currData.browseNum);
		
		return view;
	}

}
