package com.g.certification;

import android.view.View;

import com.dradatro.BaseListHolder;
import com.dradatro.GridAdapter;

class ImageItemListener implements GridAdapter.ItemListener {
    final AuthenticationFragment owner;

    ImageItemListener(AuthenticationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View parent, View view, int position, long id) {
        // 1009 is set by the delete button before it forwards the click to the item
        if (GridAdapter.clickSource == 1009) {
            // position follows certifiedList order, as built in showCertifiedImages.
            String certificateType = owner.certifiedInfo.certifiedList.get(position).certificateType;
            owner.uploadCertificate(certificateType);
            // The flag is reset so the next plain tap on an item is not taken as a delete.
            GridAdapter.clickSource = 0;
        }
    }

    @Override
    public boolean isLoadingMore() {
        return true;
    }

    @Override
    public BaseListHolder createHolder() {
        return owner.new ImageHolder(false);
    }
}
