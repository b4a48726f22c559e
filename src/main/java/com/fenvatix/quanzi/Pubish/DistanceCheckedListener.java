/*
 * Reacts to the radio choice. Picking the second option shows the deadline row and makes submit
 * require a deadline. Any other option hides the row and drops the deadline.
 */
package com.fenvatix.quanzi.Pubish;

import android.view.View;
import android.widget.RadioGroup;

import com.fenvatix.familyeducation.R;

class DistanceCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final PublishFragment fragment;
	final View view;

	DistanceCheckedListener(PublishFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		if (checkedId == R.id.fh30_activity_radiogroup_2) {
			this.view.setVisibility(View.VISIBLE);
			// PublishFragment.submit reads allowDeadline to decide whether to check and send the
			// deadline text.
			fragment.allowDeadline = true;
		} else {
			this.view.setVisibility(View.GONE);
			fragment.allowDeadline = false;
		}
	}
}
