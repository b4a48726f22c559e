/*
 * Applies coupon detail responses to RedPaperDetailFragment, dismissing its loading dialog first
 * whatever the outcome.
 */
package com.fenvatix.moduleInstitution;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvatix.baseData.promotion.PromotionCoupon;
import com.fenvatix.baseData.promotion.PromotionDetail;
import com.fenvatix.baseData.promotion.PromotionReceive;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;
import com.fenvatix.newframe.common.DateUtils2;

import java.util.ArrayList;

class RedPaperDetailHandler extends Handler
{
	final RedPaperDetailFragment owner;

	RedPaperDetailHandler(RedPaperDetailFragment fragment)
	{
		owner = fragment;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		ResponseHolder holder = (ResponseHolder) msg.obj;
		// loadingDialog is set by initListView before every query, so it exists here.
		owner.loadingDialog.dismiss();
		switch (msg.arg2)
		{
			case 998:
			{
				owner.detailData = (PromotionDetail) holder.data;
				PromotionCoupon detailBean = owner.detailData.getPromotionInfo();
				LinearLayout leftLayout = (LinearLayout) owner.detailView.findViewById(R.id.ll_left);
				LinearLayout rightLayout = (LinearLayout) owner.detailView
						.findViewById(R.id.ll_right);
				if (detailBean.typeName.contains(""))
				{
					leftLayout.setBackgroundResource(R.drawable.iv_redpaper_blue_left);
					rightLayout.setBackgroundResource(R.drawable.iv_redpaper_blue_right);
				}
				// Checked after the type colour, so an end date past by more than a day, read as
				// yyyy-MM-dd, wins.
				if (DateUtils2.isOverOneDayAgo(detailBean.endTime, "yyyy-MM-dd"))
				{
					leftLayout.setBackgroundResource(R.drawable.iv_endless_left);
					rightLayout.setBackgroundResource(R.drawable.iv_endless_right);
				}
				// The top card is made visible only here, on a successful reply.
				owner.topLayout.setVisibility(View.VISIBLE);
				owner.numText.setText(String.format(owner.getString(R.string.redpaper_num_format),
						detailBean.promotionNum, detailBean.remainNum));
				owner.nameText.setText(detailBean.name);
				owner.typeText.setText(detailBean.typeName);
				// The amount is shown as sent, with no Chinese-amount form as in the list.
				owner.amountText.setText(detailBean.amount);
				owner.limitTimeText.setText(detailBean.endTime);
				// Later pages append to the receivers already held, and page 1 replaces them, so a
				// reload starts fresh.
				if (owner.pageParams.pageNumber > 1)
				{
					owner.receiverList.addAll(owner.detailData.getReceiveList());
				} else
				{
					owner.receiverList = owner.detailData.getReceiveList();
				}
				// The cast needs getReceiveList to return an ArrayList.
				owner.setData((ArrayList<PromotionReceive>) owner.receiverList);
				break;
			}
			case 997:
			case 999:
			{
				// Undoes the page advance so a retry asks for the same page.
				owner.pageParams.pageNumber--;
				owner.showError((String) holder.data);
				break;
			}
		}
		owner.clearContainer();
	}

}
