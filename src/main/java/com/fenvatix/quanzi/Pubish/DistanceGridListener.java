/*
 * Moves the selection in the fragment's distance grid to the tapped option, using each
 * PhotoEntry's isAddButton flag as the selected marker. It redraws the affected holders and tells
 * the fragment whether the city row should show.
 */
package com.fenvatix.quanzi.Pubish;

import android.view.View;

import com.dradatro.BaseListHolder;
import com.dradatro.GridAdapter;
import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.ui.Listview.SuiteHelper;

import java.util.ArrayList;

class DistanceGridListener implements GridAdapter.ItemListener {
	final PublishFragment fragment;

	DistanceGridListener(PublishFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(View adapterView, View view, int position, long id) {
		ArrayList<BaseListItemData> list = fragment.distanceAdapter.items;
		for (int i = 0; i < list.size(); i++) {
			PhotoEntry entry = (PhotoEntry) list.get(i);
			// A flag is cleared only together with a found holder. When getHolder returns null,
			// that entry keeps its flag.
			if (entry.isAddButton) {
				PublishDistanceHolder holder = (PublishDistanceHolder) SuiteHelper
						.getHolder(adapterView, i);
				if (holder != null) {
					holder.setChecked(false);
					entry.isAddButton = false;
				}
			}
		}
		PublishDistanceHolder holder = (PublishDistanceHolder) SuiteHelper
				.getHolder(adapterView, position);
		if (holder != null) {
			holder.setChecked(true);
		}
		// submit looks for this flag to choose distanceIndex. Tapping index 5 shows the city row,
		// and any other index hides it.
		PhotoEntry entry = (PhotoEntry) list.get(position);
		if (entry != null) {
			entry.isAddButton = true;
			// the option at position 5 shows the city row
			fragment.toggleCityVisible(position == 5);
		}
	}

	@Override
	public boolean isLoadingMore() {
		return false;
	}

	@Override
	public BaseListHolder createHolder() {
		// Each grid cell is drawn by a new PublishDistanceHolder.
		return new PublishDistanceHolder();
	}
}
