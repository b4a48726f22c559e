/*
 * Switches the detail page among its outline, schedule and trade sections. It holds the three
 * section views and three tab labels that showActivity passes in. On each tap it shows one
 * section, hides the other two, marks one tab selected, recolours all three tabs and logs one
 * analytics event per tab.
 */
package com.fenvatix.main.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.Listview.MyListView;
import com.umeng.analytics.MobclickAgent;

class TabClickListener implements View.OnClickListener {
	final ActivityInfoPage activityInfoPage;
	final View stickView;
	final View outlineLayout;
	final MyListView scheduleList;
	final View tradeLayout;
	final TextView outlineTab;
	final TextView scheduleTab;
	final TextView tradeTab;
	TabClickListener(ActivityInfoPage activityInfoPage,
			final View stickView, final View outlineLayout, final MyListView scheduleList, final View tradeLayout,
			final TextView outlineTab, final TextView scheduleTab, final TextView tradeTab) {
		this.activityInfoPage = activityInfoPage;
		this.stickView = stickView;
		this.outlineLayout = outlineLayout;
		this.scheduleList = scheduleList;
		this.tradeLayout = tradeLayout;
		this.outlineTab = outlineTab;
		this.scheduleTab = scheduleTab;
		this.tradeTab = tradeTab;
	}

	@Override
	public void onClick(View v) {
		// Focus moves to the stick view before any section changes visibility.
		stickView.setFocusable(true);
		stickView.setFocusableInTouchMode(true);
		stickView.requestFocus();
		// Cases match the clicked view's id to the three tab ids. Any other id reaches default
		// after the focus change and alters nothing else.
		switch (v.getId()) {
		case R.id.fh50_tv_activity_outline:
			MobclickAgent.onEvent(activityInfoPage.activity, "ActivitySummary");
			outlineLayout.setVisibility(View.VISIBLE);
			scheduleList.setVisibility(View.GONE);
			tradeLayout.setVisibility(View.GONE);
			outlineTab.setSelected(true);
			scheduleTab.setSelected(false);
			tradeTab.setSelected(false);
			// The selected tab gets #ffffff text and the other two get #646464, the same pair
			// showActivity uses for the initial tab.
			outlineTab.setTextColor(Color.parseColor("#ffffff"));
			scheduleTab.setTextColor(Color.parseColor("#646464"));
			tradeTab.setTextColor(Color.parseColor("#646464"));
			break;
		case R.id.fh50_tv_activity_trip_schedule:
			MobclickAgent.onEvent(activityInfoPage.activity, "ActivitySchedule");
			outlineLayout.setVisibility(View.GONE);
			// The schedule list is made visible here even when showActivity hid it for a null
			// schedule.
			scheduleList.setVisibility(View.VISIBLE);
			tradeLayout.setVisibility(View.GONE);
			outlineTab.setSelected(false);
			scheduleTab.setSelected(true);
			tradeTab.setSelected(false);
			outlineTab.setTextColor(Color.parseColor("#646464"));
			scheduleTab.setTextColor(Color.parseColor("#ffffff"));
			tradeTab.setTextColor(Color.parseColor("#646464"));
			break;
		case R.id.fh50_tv_activity_trade:
			MobclickAgent.onEvent(activityInfoPage.activity, "ActivityEvaluation");
			outlineLayout.setVisibility(View.GONE);
			scheduleList.setVisibility(View.GONE);
			// The trade section holds the rating, review count and review list that showActivity
			// fills.
			tradeLayout.setVisibility(View.VISIBLE);
			outlineTab.setSelected(false);
			scheduleTab.setSelected(false);
			tradeTab.setSelected(true);
			outlineTab.setTextColor(Color.parseColor("#646464"));
			scheduleTab.setTextColor(Color.parseColor("#646464"));
			tradeTab.setTextColor(Color.parseColor("#ffffff"));
			break;
		default:
			break;
		}

	}
}
