/*
 * Shows the institution teacher list fragment as the whole screen of this activity, placed into
 * android.R.id.content when the activity is first created.
 */
package com.fenvatix.test;

import android.mysupport.v4.app.MyFragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.os.Bundle;

import com.fenvatix.main.institution.InstitutionTeacherListFragment;

public class TestActivity extends MyFragmentActivity {

	public final String TAG = ".TestActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// On re-creation the fragment manager restores the fragment itself, so adding it again
		// would stack a second copy over the first.
		if (savedInstanceState == null) {
			InstitutionTeacherListFragment fragment = InstitutionTeacherListFragment.newInstance();
			FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
			tran.add(android.R.id.content, fragment);
			tran.commit();
		}
	}

	@Override
	public void onReleaseSource() {
	}

}
