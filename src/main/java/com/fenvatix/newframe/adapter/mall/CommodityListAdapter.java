/*
 * Uses TextRowAdapter's default padding. Each row shows the name, two spaces, then integral
 * followed by the points suffix.
 */
package com.fenvatix.newframe.adapter.mall;

import android.content.Context;

import com.fenvatix.newframe.adapter.TextRowAdapter;
import com.fenvatix.newframe.bean.mall.CommodityInfo;

import java.util.List;

/**
 * Rows of the mall's products: name and price in points.
 */
public class CommodityListAdapter extends TextRowAdapter<CommodityInfo> {

	public CommodityListAdapter(Context context, List<CommodityInfo> items) {
		super(context, items);
	}

	@Override
	protected CharSequence text(CommodityInfo item) {
		return item.name + "  " + item.integral + "积分";
	}
}
