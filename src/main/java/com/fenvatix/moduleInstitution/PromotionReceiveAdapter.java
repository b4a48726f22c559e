/*
 * List holder for red paper receivers: getHolderView inflates the item_promotionreceive row, and
 * bindItem fills its mobile, status and time text views from one PromotionReceive.
 */
package com.fenvatix.moduleInstitution;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvatix.baseData.promotion.PromotionReceive;
import com.fenvatix.familyeducation.R;
import com.dradatro.BaseListHolder;

public class PromotionReceiveAdapter extends BaseListHolder<PromotionReceive>
{
	private Context context;

	public PromotionReceiveAdapter(Context context)
	{
		this.context = context;
	}

	@Override
	public void bindItem(PromotionReceive item, int index, View parent)
	{
		// Views are looked up again on every bind, since this holder keeps no references to them.
		TextView mobile = (TextView) parent.findViewById(R.id.tv_mobile);
		TextView status = (TextView) parent.findViewById(R.id.tv_status);
		TextView time = (TextView) parent.findViewById(R.id.tv_time);

		mobile.setText(item.getMobile());
		status.setText(item.getStatusName());
		time.setText(item.getCreateTime());

	}

	@Override
	public View getHolderView(ViewGroup parent, int min)
	{
		return LayoutInflater.from(context).inflate(R.layout.item_promotionreceive, null);
	}

}
