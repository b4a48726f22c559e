/*
 * Builds one trip schedule row per day entry, with a day number, a keyword, an optional
 * introduction and an optional image strip. getView looks up views into fields with initViews,
 * then bindData fills those same fields.
 */
package com.fenvatix.newframe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvatix.baseData.activity.TripScheduleItemData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.adapter2.BaseListAdapter;
import com.fenvatix.newframe.view.ImageVolume;

import java.util.List;

public class ScheduleAdapter extends BaseListAdapter<TripScheduleItemData>{
	
	public ScheduleAdapter(Context context,	List<TripScheduleItemData> list) {
		super(context, list);
	}

	private TextView dayNumber;
	private TextView keyword;
	private TextView introduction;
	private ImageVolume imageVolume;
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a fresh view every time and ignores convertView, so the GONE set below for one
		// row never carries over into another.
		View view = inflater.inflate(R.layout.item_schedule, null);
		initViews(view);
		bindData(items.get(position));
		return view;
	}
	
	private void initViews(View view) {
		dayNumber = (TextView)view.findViewById(R.id.activity_schedule_day_number);
		keyword = (TextView)view.findViewById(R.id.activity_schedule_keyword);
		introduction = (TextView)view.findViewById(R.id.activity_schedule_introduction);
		imageVolume = (ImageVolume)view.findViewById(R.id.imagevolume);
	}
	
	private void bindData(TripScheduleItemData data){
		if(data != null){
			dayNumber.setText(data.dayNumber);
			keyword.setText(data.keyword);
			// A null or empty introduction hides the text view instead of showing blank text.
			if(!TextUtils.isEmpty(data.introduction)){
				introduction.setText(data.introduction);
			}else{
				introduction.setVisibility(View.GONE);
			}
			// Null and empty image lists are treated alike and hide the ImageVolume.
			if(data.imageList == null || data.imageList.size() == 0){
				imageVolume.setVisibility(View.GONE);
			}else{
				imageVolume.setImageUrls(data.imageList);
			}
		}
	}

}
