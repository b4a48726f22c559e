/*
 * Keeps eventId in step with the spinner. It takes the key of the entry at the selected position
 * from whichever list, activities or courses, itemType names.
 */
package com.fenvatix.newframe.redpaper;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final EditRedDetailActivity activity;

    ItemSelectedListener(EditRedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes info's list directly, because refreshItems fills the spinner from
        // that same list in the same order.
        if ("activity".equals(activity.itemType))
            activity.eventId = activity.info.activities.get(position).key;
        else if ("courses".equals(activity.itemType))
            activity.eventId = activity.info.courses.get(position).key;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // 无动作
    }
}
