package com.fenvatix.newframe.adapter.mall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvatix.newframe.bean.mall.CommodityInfo;

import java.util.List;

/**
 * Rows of the mall's products: name and price in points.
 */
public class CommodityListAdapter extends BaseAdapter {

	private final Context context;
	private final List<CommodityInfo> items;

	public CommodityListAdapter(Context context, List<CommodityInfo> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public CommodityInfo getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		row.setPadding(24, 24, 24, 24);
		CommodityInfo item = items.get(position);
		row.setText(item.name + "  " + item.integral + "积分");
		return row;
	}
}
