/*
 * Right-column row listener that SubjectFliterView installs on reset; it reports the tapped item
 * from subItems to selectListener.
 */
package com.fenvatix.newframe.find;

import android.view.View;

import com.fenvatix.newframe.adapter.ChoiceAdapter;

class SubjectSubClickListener implements ChoiceAdapter.OnItemClickListener {
    final SubjectFliterView subjectView;

    SubjectSubClickListener(SubjectFliterView view) {
        this.subjectView = view;
    }

    @Override
    public void onItemClick(View arg0, int arg2) {
        // When no listener is set, the tap is dropped.
        if (subjectView.selectListener != null) {
            subjectView.selectListener.onItemSelected(subjectView.subItems.get(arg2));
        }
    }
}
