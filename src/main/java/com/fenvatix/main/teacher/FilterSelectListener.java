/*
 * Receives a choice from the popup of one filter group and writes it into the fragment's
 * searchParams according to filterIndex. Subject and distance store both parentId and id, while
 * sort and verify store only id. It then closes the popup, shows the chosen name and reloads the
 * list with the new parameters.
 */
package com.fenvatix.main.teacher;

import android.widget.TextView;

import com.fenvatix.baseData.data.SubjectListData;
import com.fenvatix.tools.popup.FilterPopup;

class FilterSelectListener implements FilterPopup.OnFilterSelectListener {

	final TeacherSearchFragment fragment;
	final TextView valueView;
	final int filterIndex;
	final FilterPopup popup;

	FilterSelectListener(TeacherSearchFragment fragment, TextView valueView_,
			int position, FilterPopup sp) {
		this.fragment = fragment;
		valueView = valueView_;
		filterIndex = position;
		popup = sp;
	}

	@Override
	public void onFilterSelected(SubjectListData selectItme, int index) {

		// The chosen index is kept as the value view's tag; updateFilterView reads it back as the
		// popup's starting selection on the next tap.
		valueView.setTag(index);

		switch (filterIndex) {

		case 0: // .课程类型

			fragment.searchParams.firstSubject = selectItme.parentId;
			fragment.searchParams.subject = selectItme.id;

			break;
		case 1: // .距离

			fragment.searchParams.firstDistance = selectItme.parentId;
			fragment.searchParams.secondDistance = selectItme.id;
			break;
		case 2: // .排序

			fragment.searchParams.sortMode = selectItme.id;

			break;
		case 3: // .认证

			fragment.searchParams.verifyMode = selectItme.id;

			break;
		default:
			break;
		}

		fragment.updateFilterView(filterIndex, false, false);
		popup.dismiss();
		valueView.setText(selectItme.name);

		fragment.reloadData();
	}

	@Override
	public void onPopupDismiss() {
		fragment.updateFilterView(filterIndex, false, false);

	}
}
