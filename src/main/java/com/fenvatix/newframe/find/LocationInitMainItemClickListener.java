/*
 * Row listener for the left column of LocationFilterView: it replaces the right column's items
 * with the tapped entry's sub-list, refreshes the sub adapter and then reports the main item.
 */
package com.fenvatix.newframe.find;

import android.view.View;

import com.fenvatix.newframe.adapter.ChoiceAdapter;

class LocationInitMainItemClickListener implements ChoiceAdapter.OnItemClickListener {
    final LocationFilterView locationView;

    LocationInitMainItemClickListener(LocationFilterView view) {
        this.locationView = view;
    }

    @Override
    public void onItemClick(View v, int position) {
        // A position outside the map's range is ignored, so no list is read and no listener is
        // called.
        if (position < locationView.subItemsByPosition.size()) {
            locationView.subItems.clear();
            locationView.subItems.addAll(locationView.subItemsByPosition.get(position));
            locationView.subAdapter.notifyDataSetChanged();

            // The listener is called only after the right column has been refreshed.
            if (locationView.mainSelectListener != null) {
                locationView.mainSelectListener.onItemSelected(locationView.mainItems.get(position));
            }
        }
    }
}
