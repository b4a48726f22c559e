/*
 * Listener on a row's header that toggles whether the course details are shown.
 */
package com.fenvatix.main.institution;

import android.view.View;

import com.dradatro.BaseListViewFragment;
import com.fenvatix.baseData.institution.CoursesData;

class ExpandClickListener implements View.OnClickListener {
	final InstitutionCourseEditFragment fragment;
	
	ExpandClickListener(InstitutionCourseEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		CoursesData item = (CoursesData) v.getTag();
		do {
			if (item == null)
				break;
			// bindItem reads enabled to pick the up or down arrow and to show or hide the course
			// group. Flipping it and then calling updateItem redraws that row expanded or
			// collapsed.
			item.enabled = !item.enabled;
			((BaseListViewFragment) fragment).updateItem(item);
		} while (false);

	}

}
