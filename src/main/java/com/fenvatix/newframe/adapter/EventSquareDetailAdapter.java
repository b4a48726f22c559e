/*
 * Lists activity requests with a title, content, sign-up count, a paid or free icon, and a sign-up
 * icon whose click goes to SignupClickListener with that row's item. Each getView first looks up
 * the row's views into fields, and bindItem then writes through those fields, so initViews must
 * run right before bindItem for the same row. hideSignupButton sets a flag and redraws the list,
 * so rows bound afterwards hide the sign-up icon.
 */
package com.fenvatix.newframe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.adapter2.BaseListAdapter;
import com.fenvatix.newframe.bean.ActivityRequest;

import java.util.List;

public class EventSquareDetailAdapter extends BaseListAdapter<ActivityRequest> {

	/**
	 * These fields always hold the views of the row most recently passed to initViews, not of any
	 * fixed row.
	 */
	protected ImageView notSignupIcon, arrowView;
	protected LinearLayout signupLayout;
	private TextView titleText, signupNumText, detailTitleText;
	private ImageView iconView;
	private boolean signupHidden = false;
	
	public EventSquareDetailAdapter(Context context, List<ActivityRequest> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.event_square_detail_list_item, null);
		
		initViews(convertView);
		resetViews();
		ActivityRequest item = items.get(position);
		bindItem(item);
		return convertView;

	}

	protected void bindItem(ActivityRequest item) {
		// A null item binds nothing, so the row keeps whatever the recycled view last showed.
		if (item != null) {
			titleText.setText(item.name);
			detailTitleText.setText(item.content);
			signupNumText.setText(item.signupNum);
			if (item.isPay) {
				iconView.setImageResource(R.drawable.fh55_fee_icon);
			} else {
				iconView.setImageResource(R.drawable.fh55_free_icon);
			}
			//被隐藏的时候，把这个按钮隐藏并且不能点
			if (item.isSignup) {
				notSignupIcon.setImageResource(R.drawable.iv_isfree_selected);
			} else {
				notSignupIcon.setImageResource(R.drawable.iv_isfree_unselected);
			}
			// The flag is only ever set, by hideSignupButton, and this branch only hides the icon.
			if (signupHidden) {
				notSignupIcon.setVisibility(View.GONE);
			}
			// A new listener is made on each bind, so it carries the current row's item rather
			// than the item the recycled view first showed.
			notSignupIcon.setOnClickListener(new SignupClickListener(this, item));
		}
	}

	protected void initViews(View v) {
		notSignupIcon = (ImageView) v.findViewById(R.id.not_signup);
		titleText = (TextView) v.findViewById(R.id.item_title);
		iconView = (ImageView) v.findViewById(R.id.item_icon);
		signupNumText = (TextView) v.findViewById(R.id.signup_num);
		signupLayout = (LinearLayout) v.findViewById(R.id.has_signup);
		detailTitleText = (TextView) v.findViewById(R.id.fh55_event_square_detail_title);
		arrowView = (ImageView) v.findViewById(R.id.iv_arrow_right);
	}
	
	private void resetViews() {
	}
	
	/**
	 * notifyDataSetChanged makes the list bind its visible rows again, and those rows then read
	 * signupHidden.
	 */
	public void hideSignupButton() {
		signupHidden = true;
		this.notifyDataSetChanged();
	}


	
}
