/*
 * Forwards a tapped row of SingleListFilterView to its selectListener, using the position as an
 * index into the view's items array.
 */
package com.fenvatix.newframe.find;

import android.view.View;

import com.fenvatix.newframe.adapter.ChoiceAdapter;

class SingleListItemClickListener implements ChoiceAdapter.OnItemClickListener {
    final SingleListFilterView singleListView;

    SingleListItemClickListener(SingleListFilterView view) {
        this.singleListView = view;
    }

    @Override
    public void onItemClick(View v, int position) {
        // When no listener is set, the tap is ignored.
        if (singleListView.selectListener != null) {
            singleListView.selectListener.onItemSelected(singleListView.items[position]);
        }
    }
}
