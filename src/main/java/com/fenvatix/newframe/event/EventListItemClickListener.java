/*
 * Opens EventDetailActivity for a tapped row of the event list and passes the row's id under the
 * "id" extra.
 */
package com.fenvatix.newframe.event;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvatix.baseData.activity.ActivitySummaryData;

class EventListItemClickListener implements AdapterView.OnItemClickListener {

    final EventListActivity activity;
    EventListItemClickListener(EventListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(activity,EventDetailActivity.class);
        // The adapter position runs one ahead of the eventList index, so position 1 maps to
        // eventList.get(0).
        ActivitySummaryData d=activity.eventList.get(position-1);
        intent.putExtra("id",d.id);
        activity.startActivity(intent);
    }
}
