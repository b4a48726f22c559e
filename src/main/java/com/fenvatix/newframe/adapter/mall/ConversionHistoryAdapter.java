package com.fenvatix.newframe.adapter.mall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvatix.newframe.bean.mall.ExchangeRecord;

import java.util.List;

/**
 * Rows of the user's exchanges: prize, state and exchange time.
 */
public class ConversionHistoryAdapter extends BaseAdapter {

	private final Context context;
	private final List<ExchangeRecord> items;

	public ConversionHistoryAdapter(Context context, List<ExchangeRecord> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public ExchangeRecord getItem(int position) {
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
		ExchangeRecord item = items.get(position);
		row.setText(item.title + "  " + item.statusName + "  " + item.exchangeTime);
		return row;
	}
}
