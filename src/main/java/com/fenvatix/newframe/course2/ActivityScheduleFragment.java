/*
 * Shows an activity's trip schedule in a list using ScheduleAdapter, or a single placeholder row
 * when the ActivityInfoData, its item or its schedule list is null.
 */
package com.fenvatix.newframe.course2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvatix.baseData.activity.ActivityInfoData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.adapter.ScheduleAdapter;
import com.fenvatix.newframe.party.base.LoadingBaseFragment;
import com.umeng.analytics.MobclickAgent;

public class ActivityScheduleFragment extends LoadingBaseFragment {
    private ListView scheduleList;
    private ActivityInfoData activityData;

    public ActivityScheduleFragment() {
    }

    public ActivityScheduleFragment(ActivityInfoData data) {
        this.activityData = data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout's root is the ListView, which is also returned as the fragment's
        // view.
        scheduleList = (ListView) inflater.inflate(R.layout.frag_activity_schedule, null);

        bindSchedule();

        return scheduleList;
    }

    private void bindSchedule() {
        if (activityData != null &&
                activityData.activityItem != null &&
                activityData.activityItem.tripScheduleList != null) {
            ScheduleAdapter adapter = new ScheduleAdapter(getActivity(), activityData.activityItem.tripScheduleList);
            scheduleList.setAdapter(adapter);
        } else {
            // The fallback adapter holds one "no data" row drawn with item_noschedule, so the list
            // always gets an adapter. An empty but non-null schedule list still goes to
            // ScheduleAdapter.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.item_noschedule,
                    new String[]{"no data"});
            scheduleList.setAdapter(adapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(getActivity(), "ActivitySchedule");
    }
}
