/*
 * Removes a region from the fragment's selected list when its grid cell is clicked, and supplies
 * the fragment's item holder for that grid's cells.
 */
package com.velbeVex.EditTeacherInfo;

import android.view.View;

import com.dradatro.BaseListHolder;
import com.dradatro.GridAdapter.ItemListener;

class RegionRemoveCallback implements ItemListener {
	final TeacherBaseInfoFragment fragment;

	RegionRemoveCallback(TeacherBaseInfoFragment teacherBaseInfoFragment) {
		fragment = teacherBaseInfoFragment;
	}

	@Override
	public void onItemClick(View parent, View v, int position, long id) {
		// Positions outside 0..size-1 are ignored, so a click that no longer matches a list entry
		// does nothing.
		if (position<0 || position>fragment.selectedRegions.size()-1) {
			return;
		}
		fragment.selectedRegions.remove(position );

		// An empty list hides the grid instead of refreshing it; addRegion makes it visible again.
		if (fragment.selectedRegions.size()<1) {
			fragment.regionGrid.setVisibility(View.GONE);
		}else {
			fragment.regionAdapter.notifyDataSetChanged();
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
