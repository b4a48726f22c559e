package com.fenvatix.newframe.adapter;

import android.content.Context;

import com.fenvatix.newframe.bean.VoucherDetail;

import java.util.List;

/**
 * Rows of reviews: who, the score and what was said.
 */
public class TradeListAdapter extends TextRowAdapter<VoucherDetail.Trade> {

	public TradeListAdapter(Context context, List<VoucherDetail.Trade> trades) {
		super(context, trades, 12);
	}

	@Override
	protected CharSequence text(VoucherDetail.Trade trade) {
		return trade.nickname + "  " + trade.score + "分\n" + trade.content;
	}
}
