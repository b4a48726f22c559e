/*
 * Left-column row listener that LocationFilterView installs on reset; it swaps the right column to
 * the tapped entry's sub-list and refreshes it, but reports nothing to any listener.
 */
package com.fenvatix.newframe.find;

import android.view.View;

import com.fenvatix.newframe.adapter.ChoiceAdapter;

class LocationMainItemClickListener implements ChoiceAdapter.OnItemClickListener {
    final LocationFilterView locationView;

    LocationMainItemClickListener(LocationFilterView view) {
        this.locationView = view;
    }

    @Override
    public void onItemClick(View v, int position) {
        // The bounds check skips positions that have no mapped sub-list.
        if (position < locationView.subItemsByPosition.size()) {
            locationView.subItems.clear();
            locationView.subItems.addAll(locationView.subItemsByPosition.get(position));
            locationView.subAdapter.notifyDataSetChanged();
        }
    }
}
