/*
 * Removal callback the admin fragment gives its adapter: it drops the coupon from items and
 * rebinds the list with what remains.
 */
package com.fenvatix.moduleInstitution;

import com.fenvatix.baseData.promotion.PromotionCoupon;

class RedPaperRemoveCallback implements RedPaperAdapter.OnRedPaperRemovedListener
{
	final RedPaperAdminFragment owner;
	RedPaperRemoveCallback(RedPaperAdminFragment fragment){owner=fragment;}
	@Override
	public void onRemoved(PromotionCoupon coupon)
	{
		owner.items.remove(coupon);
		owner.setData(owner.items);
	}
}
