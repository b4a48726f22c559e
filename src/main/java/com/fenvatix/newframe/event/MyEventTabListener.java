/*
 * Selects the started-events tab of MyEventActivity. The start button gets the selected background
 * with white text, the attend button gets the unselected background with green text, and the
 * started fragment is shown.
 */
package com.fenvatix.newframe.event;

import android.view.View;

import com.fenvatix.familyeducation.R;

class MyEventTabListener implements View.OnClickListener {

    final MyEventActivity activity;
    MyEventTabListener(MyEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startButton.setBackgroundResource(R.drawable.shape_mystart_tab_selected);
        activity.startButton.setTextColor(activity.getResources().getColor(R.color.white));
        activity.attendButton.setBackgroundResource(R.drawable.shape_myattend_tab_unselected);
        activity.attendButton.setTextColor(activity.getResources().getColor(R.color.green));
        activity.showStartedFragment();
    }
}
