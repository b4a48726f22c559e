/*
 * Hosts one FriendsFragment full-screen in the activity's content area. show starts the activity
 * with a fixed action string on the intent built by createIntent. finish calls
 * DensityUtil.onActivityFinish after the base finish, and adds a roll-down exit transition only
 * when finishWithAnimation is true.
 */
package com.fenvatix.newframe.maintab.friends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.fenvatix.common.util.DensityUtil;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.maintab.FriendsFragment;

public class FriendsActivity extends FragmentActivity {
	private boolean finishWithAnimation = false;
	private int requestCode = -1;

	public static void show(Context activity) {
		Intent intent = createIntent(activity);
		intent.setAction("com.fenvatix.newframe.maintab.friends.FriendsActivity/show_friends");
		activity.startActivity(intent);
	}

	public static Intent createIntent(Context activity){
		Intent intent = new Intent(activity, FriendsActivity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		getIntent();
		// The fragment is added only on a fresh start: after recreation the fragment manager
		// restores the earlier fragment, so adding it again would stack a second copy.
		if (savedInstanceState == null) {
			t.add(android.R.id.content, FriendsFragment.newInstance());
			t.commit();
		}
	}

	@Override
	public void finish() {
		super.finish();
		DensityUtil.onActivityFinish(this);
		if (finishWithAnimation) {
			overridePendingTransition(R.anim.still_when_down, R.anim.roll_down);
		}
	}

}
