/*
 * Hosts one list fragment, chosen by the intent's action. The event action opens
 * InstitutionMoreEventListFragment with an event id and type, and the branch action opens
 * InstitutionBranchListFragment for an institution id. startForInstitution builds the
 * branch-action intent.
 */
package com.fenvatix.main.institution;

import android.content.Context;
import android.content.Intent;
import android.mysupport.v4.app.MyFragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;

import com.dradatro.BaseListFragment2;

/***
 * 查看更多活动
 */
public class InstitutionShowMoreEventActivity extends MyFragmentActivity {
    /**
     * Each action is the canonical class name with a suffix appended directly to it.
     */
    private static String moreEventAction = InstitutionShowMoreEventActivity.class.getCanonicalName() + "moreEventList";// 相关活动
    private static String moreBranchAction = InstitutionShowMoreEventActivity.class.getCanonicalName() + "moreBranchList";// 校区列表
    private String eventId;
    private String eventType;
    public String institutionId;

    public static void startForInstitution(Context from, String institutionId) {
        Intent intent = new Intent(from, InstitutionShowMoreEventActivity.class);
        intent.setAction(moreBranchAction);
        intent.putExtra("institution_id", institutionId);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            BaseListFragment2 fragment = null;
            if (TextUtils.equals(intent.getAction(), moreEventAction)) {
                eventId = intent.getStringExtra("event_id");
                eventType = intent.getStringExtra("event_type");
                fragment = InstitutionMoreEventListFragment.newInstance(eventId, eventType);
            } else if (TextUtils.equals(intent.getAction(), moreBranchAction)) {
                // 校区列表
                institutionId = intent.getStringExtra("institution_id");
                fragment = InstitutionBranchListFragment.newInstance(institutionId);
            }
            // The fragment is added only on a fresh start; after recreation the fragment manager
            // restores the earlier one, and adding it again would stack a second copy.
            if (savedInstanceState == null) {
                transaction.add(android.R.id.content, fragment);
                transaction.commit();
            }
        }

    }

    @Override
    public void onReleaseSource() {

    }

}
