/*
 * Forwards a tapped row of SortMethodFliterView to its selectListener, using the row position as
 * an index into the view's items array.
 */
package com.fenvatix.newframe.find;

import android.view.View;

import com.fenvatix.newframe.adapter.ChoiceAdapter;

class SortMethodItemClickListener implements ChoiceAdapter.OnItemClickListener {
    final SortMethodFliterView sortView;

    SortMethodItemClickListener(SortMethodFliterView view) {
        this.sortView = view;
    }

    @Override
    public void onItemClick(View v, int position) {
        // When no listener is set, the tap is ignored.
        if (sortView.selectListener != null) {
            sortView.selectListener.onItemSelected(sortView.items[position]);
        }
    }
}
