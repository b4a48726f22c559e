/*
 * Uses TextRowAdapter's default padding. Each row joins title, statusName and exchangeTime on one
 * line, with two spaces between them.
 */
package com.fenvatix.newframe.adapter.mall;

import android.content.Context;

import com.fenvatix.newframe.adapter.TextRowAdapter;
import com.fenvatix.newframe.bean.mall.ExchangeRecord;

import java.util.List;

/**
 * Rows of the user's exchanges: prize, state and exchange time.
 */
public class ConversionHistoryAdapter extends TextRowAdapter<ExchangeRecord> {

	public ConversionHistoryAdapter(Context context, List<ExchangeRecord> items) {
		super(context, items);
	}

	@Override
	protected CharSequence text(ExchangeRecord item) {
		return item.title + "  " + item.statusName + "  " + item.exchangeTime;
	}
}
