/*
 * Left-column row listener that SubjectFliterView installs on reset; like the one installed in
 * init, it only swaps the right column to the tapped subject's sub-list and refreshes it.
 */
package com.fenvatix.newframe.find;

import android.view.View;

import com.fenvatix.newframe.adapter.ChoiceAdapter;

class SubjectMainClickListener implements ChoiceAdapter.OnItemClickListener {
    final SubjectFliterView subjectView;

    SubjectMainClickListener(SubjectFliterView view) {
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
