/*
 * List holder for the coupons on the admin page. bindItem fills a row from one PromotionCoupon and
 * picks its backgrounds, its amount text, and whether the count or the edit area shows. Tapping
 * the edit area goes through RedPaperItemClickListener to sendRedPaperRequest, which asks for
 * confirmation in a dialog. The fragment registers a removal listener that drops a coupon from its
 * list.
 */
package com.fenvatix.moduleInstitution;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatix.baseData.promotion.PromotionCoupon;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.dialog.DialogUtils;
import com.fenvatix.newframe.common.DateUtils2;
import com.dradatro.BaseListHolder;

public class RedPaperAdapter extends BaseListHolder<PromotionCoupon>
{
	Context context;
	/**
	 * Last item bound; it is overwritten on each bindItem call.
	 */
	PromotionCoupon currentItem;

	public RedPaperAdapter(Context context)
	{
		this.context = context;
	}

	@Override
	public void bindItem(PromotionCoupon item, int index, View parent)
	{
		currentItem = item;
		LinearLayout leftLayout = (LinearLayout) parent.findViewById(R.id.ll_left);
		LinearLayout rightLayout = (LinearLayout) parent.findViewById(R.id.ll_right);
		TextView nameText = (TextView) parent.findViewById(R.id.tv_redpaper_name);
		TextView unitText = (TextView) parent.findViewById(R.id.tv_unit);
		TextView amountText = (TextView) parent.findViewById(R.id.tv_redpaper_amount);
		TextView typeText = (TextView) parent.findViewById(R.id.tv_redpaper_type);
		TextView numText = (TextView) parent.findViewById(R.id.tv_redpaper_num);
		TextView limitTimeText = (TextView) parent.findViewById(R.id.tv_limit_time);
		RelativeLayout editLayout = (RelativeLayout) parent.findViewById(R.id.rl_edit_redpaper);
		View lineView = parent.findViewById(R.id.line);
		TextView statusText = (TextView) parent.findViewById(R.id.tv_status);

		nameText.setText(item.name);
		typeText.setText(item.typeName);
		// Fills promotionNum, then remainNum, into the redpaper_num_format string.
		numText.setText(String.format(numText.getContext().getString(R.string.redpaper_num_format), item.promotionNum,
				item.remainNum));
		limitTimeText.setText(item.endTime);

		if (item.name.contains(""))
		{
			leftLayout.setBackgroundResource(R.drawable.iv_redpaper_left);
			rightLayout.setBackgroundResource(R.drawable.iv_redpaperright);
		} else
		{
			leftLayout.setBackgroundResource(R.drawable.iv_redpaper_blue_left);
			rightLayout.setBackgroundResource(R.drawable.iv_redpaper_blue_right);
		}

		// 金额
		if (item.getPromotionType().equals("1"))
		{
			// Promotion type "1" shows the raw amount, and any other type shows getChineseAmount
			// instead; getPromotionType must be non-null or equals throws.
			amountText.setText(item.amount);
			unitText.setText("");
		} else
		{
			amountText.setText(item.getChineseAmount());
			unitText.setText("");
		}
		// 过期了要添加不同的背景色
		if (DateUtils2.isOverOneDayAgo(item.endTime, "yyyy-MM-dd"))
		{
			// This runs after the colour choice, so an end date past by more than a day, read as
			// yyyy-MM-dd, overrides both backgrounds.
			leftLayout.setBackgroundResource(R.drawable.iv_endless_left);
			rightLayout.setBackgroundResource(R.drawable.iv_endless_right);
		}

		// Only statuses "4" and "3" set the status label; other statuses leave it as it was.
		if ("4".equals(item.status))
		{
			statusText.setText("");
		} else if ("3".equals(item.status))
		{
			statusText.setText("");
		}

		// Statuses "1" and "2" show the count and hide the edit area; any other status, including
		// null, shows the edit area and divider instead.
		if (!"1".equals(item.status) && !"2".equals(item.status))
		{
			numText.setVisibility(View.GONE);
			editLayout.setVisibility(View.VISIBLE);
			lineView.setVisibility(View.VISIBLE);
		} else
		{
			editLayout.setVisibility(View.GONE);
			lineView.setVisibility(View.GONE);
			numText.setVisibility(View.VISIBLE);
		}
		// Each bind attaches a new listener holding this row's coupon, so the tap acts on the item
		// now shown.
		editLayout.setOnClickListener(new RedPaperItemClickListener(this, item));

	}

	void sendRedPaperRequest(String promotionId)
	{
		// Shows a confirm dialog whose positive action is a DeletePromotionListener for this id
		// and whose negative action is a DismissClickListener.
		DialogUtils.showSimpleAlertDialog(this.context, "",
				"", new DeletePromotionListener(this, promotionId), "",
				new DismissClickListener(this));
	}

	@Override
	public View getHolderView(ViewGroup parent, int position)
	{
		return LayoutInflater.from(context).inflate(
				R.layout.item_redpaper, null);
	}

	@Override
	public int getImageResid(int position)
	{
		// Every position uses the same default head image.
		return R.drawable.fh50_activity_default_headimg;
	}

	/**
	 * Set by RedPaperAdminFragment.createHolder to a RedPaperRemoveCallback; null until then.
	 */
	OnRedPaperRemovedListener removeListener;

	public void setRemoveListener(OnRedPaperRemovedListener removeListener)
	{
		this.removeListener = removeListener;
	}

	public interface OnRedPaperRemovedListener
	{
		public void onRemoved(PromotionCoupon item);
	}

}
