/*
 * Keeps one shared list of activities in push order. getTopActivity returns the last one pushed
 * that has not been popped, or null when the list is empty.
 */
package com.fenvatix.newframe.common;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class ActivityStack {
    private static ActivityStack instance;
    private static List<Activity> activities;

    public static ActivityStack getInstance(){
        if(instance == null){
            instance = new ActivityStack();
            // The list is created together with the instance, so push, pop and getTopActivity can
            // only be reached after getInstance has run once.
            activities = new LinkedList<Activity>();
        }

        return instance;
    }

    public void pushActivity(Activity activity){
        activities.add(activity);
    }

    public void popActivity(Activity activity){
        // List.remove(Object) drops only the first equal entry, so an activity pushed twice needs
        // two pops.
        activities.remove(activity);
    }

    public Activity getTopActivity(){
        return activities.size() > 0 ? activities.get(activities.size() - 1) : null;
    }
}
