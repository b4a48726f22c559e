package com.fenvatix.moduleInstitution.event;

import android.os.Bundle;

import com.fenvatix.main.activity.ActivityInfoPage;

/**
 * The activity detail page as ManagerActivity hosts it: the activity page for the id in the "id"
 * argument.
 */
public class EventDetailFragment extends ActivityInfoPage {
    String activityId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            activityId = getArguments().getString("id");
        }
    }
}
