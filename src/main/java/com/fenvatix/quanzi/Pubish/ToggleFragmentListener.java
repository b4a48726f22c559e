package com.fenvatix.quanzi.Pubish;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.fenvatix.familyeducation.R;
import com.fenvatix.util.input.KeyboardUtils;

class ToggleFragmentListener implements View.OnClickListener {
	final PublishActivity activity;

	ToggleFragmentListener(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// The flag flips first, so both branches see the new value.
		activity.enabled = !activity.enabled;
		if (activity.enabled) {
			activity.titleBar.setRightTitle(R.string.fh20_quanzi_fasound);
			FragmentTransaction trans = activity.getSupportFragmentManager()
					.beginTransaction();
			if (activity.soundFragment != null) {
				trans.show(activity.soundFragment);
			}
			if (activity.extraFragment != null) {
				// The subject is captured from the fragment being left before the transaction
				// runs.
				activity.content = activity.extraFragment.getSubject();
				trans.hide(activity.extraFragment);
			}
			trans.commit();
		} else {
			KeyboardUtils.hideKeyboard(activity);
			activity.titleBar.setRightTitle(R.string.fh30_quanzi_fatext);
			// The content is taken from soundFragment before switching away from it.
			activity.content = activity.soundFragment.getSubjectText();
			FragmentTransaction trans = activity.getSupportFragmentManager()
					.beginTransaction();
			// extraFragment is created on the first switch only and placed in the title bar's
			// content group. Later switches reuse it.
			if (activity.extraFragment == null) {
				activity.extraFragment = PutongPublishFragment.newInstance();
				trans.add(activity.titleBar.getContentGroupId(),
						activity.extraFragment);
				trans.hide(activity.soundFragment);
			} else {
				trans.hide(activity.soundFragment);
				trans.show(activity.extraFragment);

			}
			trans.commit();
		}
	}
}
