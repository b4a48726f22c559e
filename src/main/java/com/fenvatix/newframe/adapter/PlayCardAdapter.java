package com.fenvatix.newframe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvatix.newframe.bean.CardItem;

import java.util.List;

/**
 * Rows of a card's places: name and address, and the uses left once the user holds the card.
 */
public class PlayCardAdapter extends BaseAdapter {

	private final Context context;
	private final List<CardItem> items;

	public PlayCardAdapter(Context context, List<CardItem> items, boolean isBuy, boolean showDistance) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public CardItem getItem(int position) {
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
		CardItem item = items.get(position);
		row.setText(item.name + "  " + item.address + (CardStatus.hasCard ? "  剩余" + item.leftTimes + "次" : ""));
		return row;
	}
}
