/*
 * Builds and fills one row of a user list. getHolderView inflates the row layout and caches its
 * image and text views through bindViews. bindItem then writes a FollowUser's nick, age, city and
 * a timestamp line into those cached views. The city name is looked up through CityProvider from
 * the user's location. The wording of the timestamp depends on the listType string given at
 * construction, so one holder class serves several kinds of list.
 */
package com.fenvatix.main.commActivity;

import android.mysupport.v4.app.MyFragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.db.city.contentprovider.CityProvider;
import com.db.fenvatix.CityBean;
import com.fenvatix.baseData.person.FollowUser;
import com.fenvatix.c.ResourceIds;
import com.dradatro.BaseListHolder;

public class FollowUserHolder extends BaseListHolder<FollowUser> {

	public final String className = "com.fenvatix.main.commActivity.DataStatisticListHolder";
	
	private MyFragmentActivity activity;
	/**
	 * Selects the timestamp label in bindItem. It is matched exactly against traderate, courses,
	 * reply, follow and share, and anything else, null included, gets the sign-up label.
	 */
	private String listType;
	
	public FollowUserHolder(MyFragmentActivity activity,String listType)
	{
		this.activity = activity;
		this.listType = listType;
	}
	
	@Override
	public void bindItem(FollowUser t, int position, View convertView) {
		nameView.setText(t.nick);
		String ageFormat = activity.getResources().getString( ResourceIds.string.fh20_wode_followuser_age);
		String age = String.format(ageFormat, t.age);
		ageView.setText(age);
		
		String cityFormat = activity.getResources().getString(ResourceIds.string.fh20_wode_followuser_city);
		CityBean bean =null;
		// With no location, or when the query finds no city, an empty string is formatted in, so
		// the row shows the city label with a blank name.
		if(t.location != null){
			 bean = CityProvider.queryCity(activity.getContentResolver(), t.location.cityId);
			
		}
		String city = String.format(cityFormat, bean != null ? bean.name : "");
		cityView.setText(city);
		
		String formatTime;
		if(TextUtils.equals(listType, "traderate")){
			formatTime = activity.getString(ResourceIds.string.fh30_traderate_time);
			formatTime = String.format(formatTime, t.createTime);
		}else if(TextUtils.equals(listType, "courses")){
			formatTime = activity.getString(ResourceIds.string.fh30_sign_up_time);
			formatTime = String.format(formatTime, t.createTime);
		}else if(TextUtils.equals(listType, "reply")){
			formatTime = activity.getString(ResourceIds.string.fh30_reply_time);
			formatTime = String.format(formatTime, t.createTime);
		}else if(TextUtils.equals(listType, "follow")){
			formatTime = activity.getString(ResourceIds.string.fh30_follow_time);
			formatTime = String.format(formatTime, t.createTime);
		}else if(TextUtils.equals(listType, "share")){
			formatTime = activity.getString(ResourceIds.string.fh30_share_time);
			formatTime = String.format(formatTime, t.createTime);
		}else {
			formatTime = activity.getString(ResourceIds.string.fh30_sign_up_time);
			formatTime = String.format(formatTime, t.createTime);
		}
		createTimeView.setText(formatTime);
	}

	@Override
	public View getHolderView(ViewGroup parent, int position) {
		View convertView = activity.getLayoutInflater().inflate(ResourceIds.layout.fh53_data_staticdesc_item, parent,false);
		bindViews(convertView);
		return convertView;
	}

	private void bindViews(View view)
	{
		setImageView((ImageView)view.findViewById(ResourceIds.id.fh30_courser_icon));
		nameView = (TextView)view.findViewById(ResourceIds.id.fh30_courser_user_name);
		ageView = (TextView)view.findViewById(ResourceIds.id.fh30_courser_user_age);
		cityView = (TextView)view.findViewById(ResourceIds.id.fh30_courser_user_city);
		createTimeView = (TextView)view.findViewById(ResourceIds.id.fh30_user_create_time);
	}
	
	@Override
	public int getImageResid(int position) {
		return ResourceIds.drawable.fh20_persion_default_headimg;
	}
	private TextView nameView,ageView,cityView,createTimeView;
	
	
}
