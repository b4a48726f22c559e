/*
 * Switches the spinner between the user's activities and courses when the item-type radio group
 * changes, and sets itemType for submission.
 */
package com.fenvatix.newframe.redpaper;

import android.widget.RadioGroup;

import com.fenvatix.familyeducation.R;

class ItemTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final EditRedDetailActivity activity;

    ItemTypeCheckListener(EditRedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_event:
                activity.itemType = "activity";
                // An empty list shows a message and sets invalid, so submission is refused. The
                // spinner is still refilled from that list and ends up empty too.
                if (activity.info.isActivitiesEmpty()) {
                    activity.showMessage("您未开通任何活动");
                    activity.disableSelection();
                } else activity.enableSelection();
                EditRedDetailActivity.updateItems(activity, activity.info.activities);
                break;
            case R.id.rb_course:
                // The value is courses, not course, matching what ItemSelectedListener compares
                // against and what onRetry sends as item_type.
                activity.itemType = "courses";
                if (activity.info.isCoursesEmpty()) {
                    activity.showMessage("您未开通任何课程");
                    activity.disableSelection();
                } else activity.enableSelection();
                EditRedDetailActivity.updateItems(activity, activity.info.courses);
                break;
            default:
                break;
        }
    }
}
