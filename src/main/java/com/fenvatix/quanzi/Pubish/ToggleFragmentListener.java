/*
 * Switches the publish screen between the text fragment and the sound fragment, flipping textShown
 * and the title bar's right label. Before a fragment is hidden, its subject is copied into
 * activity.content.
 */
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
		// textShown holds the state after the click, so the branch below shows the fragment that
		// the flag names.
		activity.textShown = !activity.textShown;
		if (activity.textShown) {
			activity.titleBar.setRightTitle(R.string.fh20_quanzi_fasound);
			FragmentTransaction trans = activity.getSupportFragmentManager()
					.beginTransaction();
			// Both null checks let this branch run even if either fragment was never made.
			if (activity.textFragment != null) {
				trans.show(activity.textFragment);
			}
			if (activity.soundFragment != null) {
				// The sound fragment's subject is saved before that fragment is hidden.
				activity.content = activity.soundFragment.getSubject();
				trans.hide(activity.soundFragment);
			}
			trans.commit();
		} else {
			KeyboardUtils.hideKeyboard(activity);
			activity.titleBar.setRightTitle(R.string.fh30_quanzi_fatext);
			// The content is taken from textFragment before switching away from it.
			activity.content = activity.textFragment.getSubjectText();
			FragmentTransaction trans = activity.getSupportFragmentManager()
					.beginTransaction();
			// soundFragment is created on the first switch only and placed in the title bar's
			// content group. Later switches reuse it.
			if (activity.soundFragment == null) {
				activity.soundFragment = PutongPublishFragment.newInstance();
				// A newly added fragment is shown by default, so only the text fragment needs
				// hiding here.
				trans.add(activity.titleBar.getContentGroupId(),
						activity.soundFragment);
				trans.hide(activity.textFragment);
			} else {
				trans.hide(activity.textFragment);
				trans.show(activity.soundFragment);

			}
			trans.commit();
		}
	}
}
