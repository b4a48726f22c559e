package com.fenvatix.newframe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvatix.newframe.bean.VoucherDetail;

import java.util.List;

/**
 * Rows of reviews: who, the score and what was said.
 */
public class TradeListAdapter extends BaseAdapter {

	private final Context context;
	private final List<VoucherDetail.Trade> trades;

	public TradeListAdapter(Context context, List<VoucherDetail.Trade> trades) {
		this.context = context;
		this.trades = trades;
	}

	@Override
	public int getCount() {
		return trades.size();
	}

	@Override
	public VoucherDetail.Trade getItem(int position) {
		return trades.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		row.setPadding(24, 12, 24, 12);
		VoucherDetail.Trade trade = trades.get(position);
		row.setText(trade.nickname + "  " + trade.score + "分\n" + trade.content);
		return row;
	}
}
