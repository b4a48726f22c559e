/*
 * Opens the course page for the institution slot whose index was stored as the clicked view's tag.
 */
package com.fenvatix.main.courser;

import android.view.View;

class CourserSlotClickListener implements View.OnClickListener {
	final CourserEditFragment fragment;

	CourserSlotClickListener(CourserEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		int index = (Integer) v.getTag();
		// The tag is the slot index set in showInstitutionData, and only 0 to 3 match the four
		// slot arrays.
		if (index >= 0 && index <= 3) {
			fragment.openCoursesPage(fragment.courserFragments[index]
					.getCourse());
		}
	}
}
