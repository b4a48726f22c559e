package com.fenvatix.newframe.adapter;

import android.content.Context;

import com.fenvatix.newframe.bean.CardItem;

import java.util.List;

/**
 * Rows of a card's places: name and address, and the uses left once the user holds the card.
 */
public class PlayCardAdapter extends TextRowAdapter<CardItem> {

	private final boolean isBuy;

	public PlayCardAdapter(Context context, List<CardItem> items, boolean isBuy, boolean showDistance) {
		super(context, items);
		this.isBuy = isBuy;
	}

	@Override
	protected CharSequence text(CardItem item) {
		return item.name + "  " + item.address + (isBuy ? "  剩余" + item.leftTimes + "次" : "");
	}
}
