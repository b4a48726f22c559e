/*
 * Opens EventSquareDetailActivity for a tapped square row and passes the item's id under the "id"
 * extra.
 */
package com.fenvatix.newframe.event;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvatix.newframe.bean.ActivitySquareItem;

class EventSquareItemClickListener implements AdapterView.OnItemClickListener {

    final EventSquareActivity activity;
    EventSquareItemClickListener(EventSquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(activity,EventSquareDetailActivity.class);
        // The adapter position runs one ahead of the squareItems index, so position 1 maps to
        // squareItems.get(0).
        ActivitySquareItem item=activity.squareItems.get(position-1);
        intent.putExtra("id",item.id);
        activity.startActivity(intent);
    }
}
