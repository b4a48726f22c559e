/*
 * Binds ItemInfo entries to a simple row of icon, name and description, loading the icon from
 * item.icon through the shared imageLoader. All three views are set on every call, so a recycled
 * row shows none of its earlier item's data.
 */
package com.fenvatix.newframe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.adapter2.BaseListAdapter;
import com.fenvatix.newframe.adapter2.ViewHolderUtils;
import com.fenvatix.newframe.bean.ItemInfo;

import java.util.List;

public class SafeItemAdapter extends BaseListAdapter<ItemInfo>{
	
	public SafeItemAdapter(Context context, List<ItemInfo> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_safe, null);
		}
		ImageView icon = ViewHolderUtils.findView(convertView, R.id.iv_icon);
		TextView name = ViewHolderUtils.findView(convertView, R.id.tv_name);
		TextView desc = ViewHolderUtils.findView(convertView, R.id.tv_desc);
		ItemInfo item = items.get(position);
		imageLoader.display(icon, item.icon);
		name.setText(item.name);
		desc.setText(item.desc);
		return convertView;
	}

}
