/*
 * Binds friend search results: avatar, nickname, an optional badge, and an action button labelled
 * with relationName. Relation codes "1" and "2" give a gray, disabled button. Any other code gives
 * a green, enabled button. FriendAddClickListener sends a click on it to the apply screen for "0"
 * or to acceptFriend for "3".
 */
package com.fenvatix.newframe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatix.baseData.friends.FriendData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.adapter2.BaseListAdapter;
import com.fenvatix.newframe.adapter2.ViewHolderUtils;

import java.util.List;

public class FriendSearchAdapter extends BaseListAdapter<FriendData> {

	public FriendSearchAdapter(Context context, List<FriendData> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_search_friend, null);
		}
		final FriendData item = items.get(position);
		ImageView pic = ViewHolderUtils.findView(convertView, R.id.iv_pic);
		Button add = ViewHolderUtils.findView(convertView, R.id.bt_add);
		TextView name = ViewHolderUtils.findView(convertView, R.id.tv_name);
		ImageView lt = ViewHolderUtils.findView(convertView, R.id.fh54_angelababy);
		lt.setVisibility(item.lama ? View.VISIBLE : View.GONE);
		name.setText(item.nick);
		add.setText(item.relationName);
		if ("1".equals(item.relation) || "2".equals(item.relation)) {
			add.setBackgroundResource(R.drawable.selector_gray);
			add.setTextColor(context.getResources().getColor(R.color.text_gray));
			add.setEnabled(false);
		} else {
			add.setBackgroundResource(R.drawable.szjj_angle4_78d29c_rect_default);
			// 0xff6abb19 is an opaque ARGB color, set directly rather than read from resources.
			add.setTextColor(0xff6abb19);
			add.setEnabled(true);
		}
		// The listener is rebuilt on each bind so that it points to this row's item after
		// recycling.
		add.setOnClickListener(new FriendAddClickListener(this, item));
		imageLoader.configDefaultLoadFailedImage(R.drawable.iv_scancode);
		imageLoader.configDefaultLoadingImage(R.drawable.iv_scancode);
		// Measuring with both specs at 0, which is UNSPECIFIED, gives a width before layout
		// happens. Example: if the view measures 120, the avatar bitmap is resized to 120×120.
		pic.measure(0, 0);
		int size = pic.getMeasuredWidth();
		imageLoader.display(
				pic, 
				item.headPortrait, 
				imageConfig, 
				new FriendAvatarCallback(this, size, pic));
		return convertView;
	}

	/**
	 * FriendAddClickListener calls this when relation is "3", and FriendRequestCallback reports
	 * any failure as a toast.
	 */
	void acceptFriend(FriendData item) {
		item.acceptFriend(new FriendRequestCallback(this));
	}

}
