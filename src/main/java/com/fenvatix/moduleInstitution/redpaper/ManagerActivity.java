/*
 * Host screen that picks one fragment from the intent's action, passes it an id argument where
 * needed, and shows it full screen in the content area. When the action matches no branch that
 * creates a fragment, the activity finishes.
 */
package com.fenvatix.moduleInstitution.redpaper;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.moduleInstitution.RedPaperAdminFragment;
import com.fenvatix.moduleInstitution.RedPaperDetailFragment;
import com.fenvatix.moduleInstitution.event.EventDetailFragment;

public class ManagerActivity extends MyFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        MyFragment f = null;
        FragmentTransaction ts = this.getSupportFragmentManager().beginTransaction();
        Intent intent = getIntent();
        if (TextUtils.equals(intent.getAction(), "com.fenvatix.redpaperadmin")) {
            f = new RedPaperAdminFragment();
        } else if (TextUtils.equals(intent.getAction(), "com.fenvatix.eventadmin")) {
            // no fragment is created for event administration (its list is EventAdminActivity),
            // so the activity closes below, as for an unknown action
        } else if (TextUtils.equals(intent.getAction(), "com.fenvatix.redpaperdetail")) {
            f = new RedPaperDetailFragment();
            Bundle b = new Bundle();
            b.putString("id", intent.getStringExtra("id"));
            f.setArguments(b);
        } else if (TextUtils.equals(intent.getAction(), "com.fenvatix.eventdetail")) {
            f = new EventDetailFragment();
            Bundle b = new Bundle();
            // Event detail intents carry the id in the extra named data, while red paper detail
            // intents use the extra named id. Both reach the fragment as the argument id.
            b.putString("id", intent.getStringExtra("data"));
            f.setArguments(b);
        }

        if (f == null) {
            finish();
        } else if (savedInstanceState == null) {
            // android.R.id.content is the window's root content container, so no layout file is
            // needed.
            ts.add(android.R.id.content, f);
            ts.commit();
        }
    }


    @Override
    public void onReleaseSource() {


    }
}
