/*
 * Builds and fills user rows for FollowUserListFragment. getHolderView inflates a row and caches
 * its views. bindItem then writes the nick plus two lines chosen by isFansList: post and fans
 * counts when it is set, age and city otherwise. The follow button appears only when showAction
 * and canUnfollow are both true, and its clicks go through UnfollowClickListener.
 */
package com.fenvatix.wode.followuser;

import android.mysupport.v4.app.MyFragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.BaseListHolder;
import com.db.city.contentprovider.CityProvider;
import com.db.fenvatix.CityBean;
import com.fenvatix.baseData.person.FollowUser;
import com.fenvatix.familyeducation.R;
import com.fenvatix.quanzi.groupInfo.QuanziMemberFragment;

public class FollowUserHolder extends BaseListHolder<FollowUser> {

	public final String className="com.fenvatix.followuser.FollowUserHoler";
	/**
	 * bindItem reads both flags on each bind, so a change applies only to rows bound after it.
	 */
	public boolean canUnfollow;
	public boolean showAction;

	private TextView nameView;
	private TextView ageView;
	private TextView cityView;
	private TextView followButton;
	
	private MyFragmentActivity activity;
	/**
	 * True when the fragment's followType is 40, as chosen in FollowUserListFragment.createHolder.
	 */
	private boolean isFansList;
	
	private FollowUserListFragment fragment;
	
	public FollowUserHolder(FollowUserListFragment fragment,boolean isFansList) {
		activity=(MyFragmentActivity) fragment.getActivity();
		this.fragment=fragment;
		this.isFansList=isFansList;
	}

	@Override
	public void bindItem(FollowUser dataItem, int position, View convertView) {
		nameView.setText(dataItem.nick);
		if(isFansList){
			String postFormat=activity.getResources().getString(R.string.fh20_wode_followuser_post);

			String postText=String.format(postFormat,dataItem.postsNum);
			ageView.setText(postText);
			String guanzhuString=activity.getResources().getString(R.string.fh20_wode_followuser_guanzhu);
			String fansText=String.format(guanzhuString,dataItem.fansNum);
			cityView.setText(fansText);
			
		}else{
			
			String ageFormat=activity.getResources().getString(R.string.fh20_wode_followuser_age);
			String ageText=String.format(ageFormat,dataItem.age);
			ageView.setText(ageText);
			
			String cityFormat=activity.getResources().getString(R.string.fh20_wode_followuser_city);
			// The city name comes from a content provider lookup by cityId. With no location or no
			// matching city, the format gets an empty string.
			CityBean city=null;
			if(dataItem.location!=null){
				city=CityProvider.queryCity(activity.getContentResolver(), dataItem.location.cityId);	
			}
			String infoText=String.format(cityFormat,city!=null?city.name:"");
			cityView.setText(infoText);
		}
		if(showAction){
			if(canUnfollow){
				followButton.setVisibility(View.VISIBLE);
				QuanziMemberFragment fragment=(QuanziMemberFragment) this.fragment;
				// A new listener is set on each bind, so a click acts on the user most recently
				// bound to this row.
				followButton.setBackgroundResource(R.drawable.fh20_angle_f86161_ba4949_rect_selector);
				followButton.setText(R.string.fh20_wode_quxiaoguanzhu);
				followButton.setOnClickListener(new UnfollowClickListener(this, fragment, dataItem));
			}else{
				followButton.setVisibility(View.GONE);
			}
		}else{
			// Without showAction the button stays hidden, whatever canUnfollow holds.
			followButton.setVisibility(View.GONE);			
		}
	}

	@Override
	public int getImageResid(int position) {
		
		return R.drawable.fh20_persion_default_headimg;
	}

	@Override
	public View getHolderView(ViewGroup parent, int position) {
		LayoutInflater inflater= LayoutInflater.from(activity);
		// The row is inflated against parent without being attached, and bindViews caches its
		// views in the fields that bindItem uses.
		View convertView=inflater.inflate(R.layout.fh20_wode_followuser_item, parent, false);
		
		bindViews(convertView);
		
		return convertView;
	}
	
	private void bindViews(View convertView){
		setImageView((ImageView) convertView.findViewById(R.id.fh20_wode_follow_icon));
		nameView=(TextView) convertView.findViewById(R.id.fh20_wode_followuser_name);
		ageView=(TextView) convertView.findViewById(R.id.fh20_wode_followuser_age_post);
		cityView=(TextView) convertView.findViewById(R.id.fh20_wode_followuser_city_guanzhu);
		followButton=(TextView) convertView.findViewById(R.id.fh20_wode_followuser_guanzhu_button);
	}

}
