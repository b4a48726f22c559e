/*
 * Binds review rows with a course name, text, a time, a rating and a reviewer avatar. The avatar
 * is loaded through a display config capped at 50 by 50, which is built once in the constructor
 * and reused for every row.
 */
package com.fenvatix.newframe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.xutils.bitmap.core.BitmapSize;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.fenvatix.baseData.traderateList.TraderateListItemData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.adapter2.BaseListAdapter;

import java.util.List;

public class TradeRateAdapter extends BaseListAdapter<TraderateListItemData>{
	
	 private BitmapDisplayConfig imageLoader2 = new BitmapDisplayConfig() ;

	public TradeRateAdapter(Context context,
			List<TraderateListItemData> list) {
		super(context, list);
		imageLoader2.setBitmapMaxSize(new BitmapSize(50,50));
	}

	private ImageView avatar;
	private TextView content;
	private TextView time;
	private TextView courseName;
	private RatingBar ratingBar;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if(view == null){
			view = inflater.inflate(R.layout.fh30_traderate_view_item, null);
		}
		// Views are looked up again on every call, even for recycled rows, and kept in fields only
		// for this bind.
		avatar = (ImageView) view.findViewById(R.id.iv_szjj_trade_user_icon);
		content = (TextView) view.findViewById(R.id.tv_szjj_trade_content);
		time = (TextView) view.findViewById(R.id.tv_szjj_trade_time);
		courseName = (TextView) view.findViewById(R.id.tv_szjj_course_trade_name);
		ratingBar = (RatingBar) view.findViewById(R.id.rtb_szjj_trade_rate);
		
		// Each entry's userInfo must be non-null, because both the course name and the avatar are
		// read from it.
		courseName.setText(items.get(position).userInfo.courseName);
		content.setText(items.get(position).content);
		time.setText(items.get(position).createTime);
		// creditRate goes straight to setRating with no parsing, so it is already numeric.
		ratingBar.setRating(items.get(position).creditRate);
		imageLoader.display(avatar, items.get(position).userInfo.headPortrait,imageLoader2);
		return view;
	}

}
