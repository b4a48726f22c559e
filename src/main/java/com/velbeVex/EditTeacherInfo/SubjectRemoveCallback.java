/*
 * Removes a subject from the fragment's selected list when its grid cell is clicked, and supplies
 * the fragment's item holder for that grid's cells.
 */
package com.velbeVex.EditTeacherInfo;

import android.view.View;

import com.dradatro.BaseListHolder;
import com.dradatro.GridAdapter.ItemListener;

class SubjectRemoveCallback implements ItemListener {
	final TeacherBaseInfoFragment fragment;

	SubjectRemoveCallback(TeacherBaseInfoFragment teacherBaseInfoFragment) {
		fragment = teacherBaseInfoFragment;
	}

	@Override
	public void onItemClick(View parent, View v, int position, long id) {
		// Positions outside 0..size-1 are ignored, so a click that no longer matches a list entry
		// does nothing.
		if (position<0 || position>fragment.selectedSubjects.size()-1) {
			return;
		}
		fragment.selectedSubjects.remove(position );

		// An empty list hides the grid instead of refreshing it; addSubject makes it visible
		// again.
		if (fragment.selectedSubjects.size()<1) {
			fragment.subjectGrid.setVisibility(View.GONE);
		}else {
			fragment.subjectAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean isLoadingMore() {
		return true;
	}

	@Override
	public BaseListHolder createHolder() {
		return fragment.new ItemHolder();
	}

}
