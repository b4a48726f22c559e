package com.fenvatix.main.commActivity;

import android.view.View;

/**
 * Category click handler for SearchAllDataFragment. It compares the clicked view by identity and
 * passes 0 for the institution view, 1 for the teacher view and 2 for any other view to
 * searchByType.
 */
class SearchTypeClickListener implements View.OnClickListener {
    final SearchAllDataFragment fragment;
    final View institutionView;
    final View teacherView;

    SearchTypeClickListener(SearchAllDataFragment fragment, View institutionView, View teacherView) {
        this.fragment = fragment;
        this.institutionView = institutionView;
        this.teacherView = teacherView;
    }

    @Override
    public void onClick(View v) {
        if (v == institutionView) {
            fragment.searchByType(0);
        } else if (v == teacherView) {
            fragment.searchByType(1);
        } else {
            fragment.searchByType(2);
        }

    }
}
