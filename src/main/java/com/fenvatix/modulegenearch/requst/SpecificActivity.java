/*
 * Single host activity for several request and institution screens. Static helpers build explicit
 * intents that carry an action string plus one extra, and onCreate maps that action back to a
 * fragment created through its newInstance factory. The action strings and extra keys in the
 * helpers must match the literals in onCreate exactly, since any mismatch falls through to finish.
 * Two actions handled in onCreate, collection news and institution introduce, are not produced by
 * any of these helpers.
 */
package com.fenvatix.modulegenearch.requst;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.baseData.data.UserLocation;
import com.fenvatix.moduleInstitution.InstitutionInfoFragment;
import com.fenvatix.moduleInstitution.InstitutionMapFragment;
import com.fenvatix.zixun.homeFragment.ZixunCollectionFragment;

public class SpecificActivity extends MyFragmentActivity {
    public static void startInstitutionMap(Context context, UserLocation mLocation) {
        Intent intent = new Intent(context, SpecificActivity.class);
        intent.setAction("com.caldeVan.Requst.SpecificTeachershowInstitutionMap");
        // The location is read back with getParcelableExtra, so it has to travel as a Parcelable.
        intent.putExtra("location", mLocation);
        context.startActivity(intent);
    }

    public static void startInstitutionInfo(Context context, String institutionId) {
        context.startActivity(institutionInfoIntent(context, institutionId));
    }

    /**
     * Returns the intent without starting it and leaves the launch to the caller;
     * startInstitutionInfo is this call plus startActivity.
     */
    public static Intent institutionInfoIntent(Context context, String institutionId) {
        Intent intent = new Intent(context, SpecificActivity.class);
        intent.setAction("com.caldeVan.Requst.SpecificTeachershowInstitutionInfo");
        intent.putExtra("institution_id", institutionId);
        return intent;
    }

    public static void startEditRequest(Context context, String requstId) {
        Intent intent = new Intent(context, SpecificActivity.class);
        intent.setAction("com.caldeVan.Requst.SpecificTeachershowEditRequst");
        intent.putExtra("requstid", requstId);
        context.startActivity(intent);
    }

    /**
     * Builds the same intent as startRequestInfo but does not start it; the two helpers must
     * change together to stay in step.
     */
    public static Intent requestInfoIntent(Context context, String requstId) {
        Intent intent = new Intent(context, SpecificActivity.class);
        intent.setAction("com.caldeVan.Requst.SpecificTeachershowRequestInfo");
        intent.putExtra("requstid", requstId);
        return intent;
    }

    public static void startRequestInfo(Context context, String requstId) {
        Intent intent = new Intent(context, SpecificActivity.class);
        intent.setAction("com.caldeVan.Requst.SpecificTeachershowRequestInfo");
        intent.putExtra("requstid", requstId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without an intent there is no action to dispatch on, so the activity closes at once.
        if (intent == null) {
            finish();
            return;
        }
        // On recreation the fragment manager has already restored the fragment, so adding another
        // one here would duplicate it.
        if (savedInstanceState != null) {
            return;
        }
        FragmentTransaction ts = this.getSupportFragmentManager().beginTransaction();
        MyFragment fragment = null;
        if (TextUtils.equals("com.caldeVan.Requst.SpecificTeachershowEditRequst", intent.getAction())) {
            fragment = CreateRequestFragment.newInstance(intent.getStringExtra("requstid"));
        } else if (TextUtils.equals("com.caldeVan.Requst.SpecificTeachershowRequestInfo", intent.getAction())) {
            fragment = GenearchRequstInfoFragment.newInstance(intent.getStringExtra("requstid"));
        } else if (TextUtils.equals("com.caldeVan.Requst.SpecificTeachershowCollectionNews", intent.getAction())) {
            fragment = ZixunCollectionFragment.newInstance(intent.getStringExtra("querryUserID"));
        } else if (TextUtils.equals("com.caldeVan.Requst.SpecificTeachershowInstitutionInfo", intent.getAction())) {
            fragment = InstitutionInfoFragment.newInstance(intent.getStringExtra("institution_id"));
        } else if (TextUtils.equals("com.caldeVan.Requst.SpecificTeachershowInstitutionMap", intent.getAction())) {
            fragment = InstitutionMapFragment.newInstance((UserLocation) intent.getParcelableExtra("location"));
        } else if (TextUtils.equals("com.caldeVan.Requst.SpecificTeachershowInstitutionIntroduce", intent.getAction())) {
            fragment = InstitutionInfoFragment.newInstance(intent.getStringExtra("institution_id"));
        }

        // An unknown or missing action leaves no fragment, and an activity with nothing to show is
        // finished instead.
        if (fragment == null) {
            finish();
            return;
        }
        ts.add(android.R.id.content, fragment);
        ts.commit();
    }


    @Override
    public void onReleaseSource() {

    }
}
