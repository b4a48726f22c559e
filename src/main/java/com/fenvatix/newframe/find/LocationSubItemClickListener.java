/*
 * Right-column row listener that LocationFilterView installs on reset; it reports the tapped item
 * from subItems to subSelectListener.
 */
package com.fenvatix.newframe.find;

import android.view.View;

import com.fenvatix.newframe.adapter.ChoiceAdapter;

class LocationSubItemClickListener implements ChoiceAdapter.OnItemClickListener {
    final LocationFilterView locationView;

    LocationSubItemClickListener(LocationFilterView view) {
        this.locationView = view;
    }

    @Override
    public void onItemClick(View v, int position) {
        // When no listener is set, the tap is dropped.
        if (locationView.subSelectListener != null) {
            locationView.subSelectListener.onItemSelected(locationView.subItems.get(position));
        }
    }
}
