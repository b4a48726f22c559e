/*
 * Forwards a tapped row in the identify filter's list to that view's OnSelectListener, using the
 * row position as an index into its items array.
 */
package com.fenvatix.newframe.find;

import android.view.View;

import com.fenvatix.newframe.adapter.ChoiceAdapter;

class IdentifyItemClickListener implements ChoiceAdapter.OnItemClickListener {
    final IdentifyFilterView identifyView;

    IdentifyItemClickListener(IdentifyFilterView identifyView) {
        this.identifyView = identifyView;
    }

    @Override
    public void onItemClick(View v, int position) {
        // When no listener is set, the tap is ignored.
        if (identifyView.listener != null) {
            identifyView.listener.onSelect(identifyView.items[position]);
        }
    }
}
