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
		// Each click opens a new CalendarFragment in the window's content container.
		CalendarFragment calendarFragment = CalendarFragment.newInstance();
		FragmentTransaction ft = fragment.getFragmentManager()
				.a();
		ft.a(R.anim.roll_up, R.anim.still_when_up, R.anim.still_when_down,
				R.anim.roll_down);
		ft.a(android.R.id.content, calendarFragment);
		ft.a((String) null);
		ft.a();
		// The chosen date goes to deadlineText through SelectorResultCallback.
		calendarFragment.setDateSelectListener(new SelectorResultCallback(this));
	}
}
