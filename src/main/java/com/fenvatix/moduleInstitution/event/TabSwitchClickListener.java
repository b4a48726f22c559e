/*
 * One click handler for the three tab labels on the event detail screen. The clicked view's id
 * picks which of three content areas is shown, and the other two are hidden. Each branch also logs
 * an analytics event through MobclickAgent and marks only the matching label as selected. That
 * label turns white and the others turn grey. Because the handler holds every label and content
 * view, each click resets the state of all six views.
 */
package com.fenvatix.moduleInstitution.event;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.Listview.MyListView;
import com.umeng.analytics.MobclickAgent;

class TabSwitchClickListener implements View.OnClickListener {
    final EventDetailFragment owner;

    final View focusView;
    final View outlineContent;
    final MyListView scheduleList;
    final View evaluationContent;
    final TextView outlineTab;
    final TextView scheduleTab;
    final TextView evaluationTab;

    TabSwitchClickListener(
            EventDetailFragment owner, View focusView, View outlineContent,
            MyListView scheduleList, View evaluationContent,
            TextView outlineTab, TextView scheduleTab, TextView evaluationTab
    ) {
        this.owner = owner;
        this.focusView = focusView;
        this.outlineContent = outlineContent;
        this.scheduleList = scheduleList;
        this.evaluationContent = evaluationContent;
        this.outlineTab = outlineTab;
        this.scheduleTab = scheduleTab;
        this.evaluationTab = evaluationTab;
    }

    @Override
    public void onClick(View v) {
        // Focus moves to focusView first, which is made focusable so that requestFocus can
        // succeed; this takes focus away from whatever view held it before the tab changes.
        focusView.setFocusable(true);
        focusView.setFocusableInTouchMode(true);
        focusView.requestFocus();
        // A view with any other id falls through to default and changes nothing, although focus
        // has already moved.
        switch (v.getId()) {
        case R.id.fh50_tv_activity_outline:
            MobclickAgent.onEvent(owner.activity, "ActivitySummary");
            outlineContent.setVisibility(View.VISIBLE);
            scheduleList.setVisibility(View.GONE);
            evaluationContent.setVisibility(View.GONE);
            outlineTab.setSelected(true);
            scheduleTab.setSelected(false);
            evaluationTab.setSelected(false);
            // Selected label text is white (#ffffff) and unselected labels use #646464. The three
            // branches differ only in which view gets the visible and selected state.
            outlineTab.setTextColor(Color.parseColor("#ffffff"));
            scheduleTab.setTextColor(Color.parseColor("#646464"));
            evaluationTab.setTextColor(Color.parseColor("#646464"));
            break;
        case R.id.fh50_tv_activity_trip_schedule:
            MobclickAgent.onEvent(owner.activity, "ActivitySchedule");
            outlineContent.setVisibility(View.GONE);
            scheduleList.setVisibility(View.VISIBLE);
            evaluationContent.setVisibility(View.GONE);
            outlineTab.setSelected(false);
            scheduleTab.setSelected(true);
            evaluationTab.setSelected(false);
            outlineTab.setTextColor(Color.parseColor("#646464"));
            scheduleTab.setTextColor(Color.parseColor("#ffffff"));
            evaluationTab.setTextColor(Color.parseColor("#646464"));
            break;
        case R.id.fh50_tv_activity_trade:
            MobclickAgent.onEvent(owner.activity, "ActivityEvaluation");
            outlineContent.setVisibility(View.GONE);
            scheduleList.setVisibility(View.GONE);
            evaluationContent.setVisibility(View.VISIBLE);
            outlineTab.setSelected(false);
            scheduleTab.setSelected(false);
            evaluationTab.setSelected(true);
            outlineTab.setTextColor(Color.parseColor("#646464"));
            scheduleTab.setTextColor(Color.parseColor("#646464"));
            evaluationTab.setTextColor(Color.parseColor("#ffffff"));
            break;

        default:
            break;
        }
    }
}
