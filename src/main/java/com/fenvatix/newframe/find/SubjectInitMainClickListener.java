/*
 * Left-column row listener for SubjectFliterView, installed in init, that replaces the right
 * column's items with the tapped subject's sub-list and refreshes the adapter without reporting
 * anything.
 */
package com.fenvatix.newframe.find;

import android.view.View;

import com.fenvatix.newframe.adapter.ChoiceAdapter;

class SubjectInitMainClickListener implements ChoiceAdapter.OnItemClickListener {
    final SubjectFliterView subjectView;

    SubjectInitMainClickListener(SubjectFliterView view) {
        this.subjectView = view;
    }

    @Override
    public void onItemClick(View v, int position) {
        // The bounds check skips positions that have no mapped sub-list.
        if (position < subjectView.subItemsByPosition.size()) {
            subjectView.subItems.clear();
            subjectView.subItems.addAll(subjectView.subItemsByPosition.get(position));
            subjectView.subAdapter.notifyDataSetChanged();
        }
    }
}
