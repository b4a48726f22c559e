/*
 * Maps a tap on one of four filter groups to a filter index for
 * TeacherSearchFragment.selectFilter: subject 0, distance 1, sort 2 and verify 3, the same
 * numbering updateFilterView switches on. Views are matched by identity, an analytics event is
 * logged for each group, and a tap on any other view is ignored.
 */
package com.fenvatix.main.teacher;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class FilterClickListener implements View.OnClickListener {
	final TeacherSearchFragment fragment;
	final View teachTypeView, teachDistanceView, teachSortView,
			teachRegionView;

	FilterClickListener(TeacherSearchFragment fragment, View teach_type_group,
			View teach_distance_group, View teach_sort_group,
			View teach_verify_group) {
		this.fragment = fragment;
		teachTypeView = teach_type_group;
		this.teachDistanceView = teach_distance_group;
		this.teachSortView = teach_sort_group;
		teachRegionView = teach_verify_group;

	}

	@Override
	public void onClick(View v) {

		// Matching by reference works because onActivityCreated registers this single listener on
		// the same four views passed in here.
		if (v == teachTypeView) {

			MobclickAgent.onEvent(fragment.activity,
					"TeacherSubjectSelection");
			fragment.selectFilter(0);
		} else if (v == teachDistanceView) {
			MobclickAgent.onEvent(fragment.activity, "TeacherDistanceSelection");

			fragment.selectFilter(1);
		} else if (v == teachSortView) {

			MobclickAgent.onEvent(fragment.activity, "TeacherSort");
			fragment.selectFilter(2);
		} else if (v == teachRegionView) {

			MobclickAgent.onEvent(fragment.activity,
					"TeacherCertificationSelection");
			fragment.selectFilter(3);

		}

	}
}
