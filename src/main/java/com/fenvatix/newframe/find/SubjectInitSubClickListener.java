/*
 * Right-column row listener for SubjectFliterView, installed in init, that reports the tapped item
 * from subItems to selectListener.
 */
package com.fenvatix.newframe.find;

import android.view.View;

import com.fenvatix.newframe.adapter.ChoiceAdapter;

class SubjectInitSubClickListener implements ChoiceAdapter.OnItemClickListener {
    final SubjectFliterView subjectView;

    SubjectInitSubClickListener(SubjectFliterView view) {
        this.subjectView = view;
    }

    @Override
    public void onItemClick(View v, int position) {
        // When no listener is set, the tap is dropped.
        if (subjectView.selectListener != null) {
            subjectView.selectListener.onItemSelected(subjectView.subItems.get(position));
        }
    }
}
