/*
 * Writes coupon list responses into RedPaperAdminFragment.
 */
package com.fenvatix.moduleInstitution;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenvatix.baseData.promotion.PromotionList;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;

class RedPaperAdminHandler extends Handler
{
	final RedPaperAdminFragment owner;

	RedPaperAdminHandler(RedPaperAdminFragment fragment)
	{
		owner = fragment;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		ResponseHolder holder = (ResponseHolder) msg.obj;
		// arg2 998 carries a PromotionList; 997 and 999 carry an error message string.
		switch (msg.arg2)
		{
			case 998:
			{
				owner.listData = (PromotionList) holder.data;
				// An empty or missing page shows the tip and adds nothing to items.
				if (owner.listData.getPromotions() == null || owner.listData.getPromotions().size() == 0)
				{
					owner.tipLayout.setVisibility(View.VISIBLE);
				} else
				{
					owner.items.addAll(owner.listData.getPromotions());
					owner.setData(owner.items);
				}
				break;
			}
			case 997:
			case 999:
			{
				// Rolls back the page advance made by hasNextPage, so the same page is asked for
				// again.
				owner.pageParams.pageNumber--;
				owner.showError((String) holder.data);
				break;
			}
		}
		// Runs after every reply, including arg2 values not handled above.
		owner.clearContainer();
	}

}
