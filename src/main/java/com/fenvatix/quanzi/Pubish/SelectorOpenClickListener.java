/*
 * Opens a CalendarFragment over the whole activity content, with slide animations and a back-stack
 * entry so that back closes it. The chosen date reaches the fragment's deadline text through
 * SelectorResultCallback.
 */
package com.fenvatix.quanzi.Pubish;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.fenvatix.calendar.CalendarFragment;
import com.fenvatix.familyeducation.R;

class SelectorOpenClickListener implements View.OnClickListener {
	final PublishFragment fragment;

	SelectorOpenClickListener(PublishFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		CalendarFragment calendarFragment = CalendarFragment.newInstance();
		FragmentTransaction ft = fragment.getFragmentManager()
				.beginTransaction();
		ft.setCustomAnimations(R.anim.roll_up, R.anim.still_when_up, R.anim.still_when_down,
				R.anim.roll_down);
		ft.add(android.R.id.content, calendarFragment);
		ft.addToBackStack(null);
		ft.commit();
		calendarFragment.setDateSelectListener(new SelectorResultCallback(this));
	}
}
