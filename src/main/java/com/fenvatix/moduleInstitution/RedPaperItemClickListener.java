/*
 * Click handler for a coupon row's edit area that asks the adapter to open its confirm dialog for
 * that row's coupon id.
 */
package com.fenvatix.moduleInstitution;

import android.view.View;

import com.fenvatix.baseData.promotion.PromotionCoupon;

class RedPaperItemClickListener implements View.OnClickListener
{
	final RedPaperAdapter owner;
	final PromotionCoupon item;

	RedPaperItemClickListener(RedPaperAdapter instance, PromotionCoupon data)
	{
		owner = instance;
		item = data;
	}

	@Override
	public void onClick(View v)
	{
		owner.sendRedPaperRequest(item.id);
	}

}
