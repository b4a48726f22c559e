package com.fenvatix.newframe.activity.pay;

import android.view.View;
import android.widget.AdapterView;

import com.fenvatix.baseData.pay.InstitutionItem;
import com.fenvatix.main.commActivity.AppActivity;

/**
 * A tap on an institution the voucher can be used at opens that institution's list.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

	final ParentsVoucherOrderDetailActivity activity;

	ItemClickListener(ParentsVoucherOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		InstitutionItem item = (InstitutionItem) parent.getAdapter().getItem(position);
		AppActivity.startInstitutionHot(activity, false, item.id, item.name);
	}
}
