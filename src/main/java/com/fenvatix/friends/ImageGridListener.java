/*
 * Handles taps on the publish screen's image grid and gives the grid adapter its tile holders.
 * Taps on the add tile open the picker. Taps on an image open MoreImageActivity at that image.
 */
package com.fenvatix.friends;

import android.view.View;

import com.fenvatix.quanzi.albumActivity.MoreImageActivity;
import com.dradatro.BaseListHolder;
import com.dradatro.GridAdapter;

class ImageGridListener implements GridAdapter.ItemListener {
    final PublishFeedFragment fragment;

    ImageGridListener(PublishFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View parent, View view, int position, long id) {
        if (fragment.adapter.items == null) {
            return;
        }
        // Image tiles come first and the add tile last, so for an image tile the position also
        // indexes imagePaths.
        PublishImageItem imageItem = (PublishImageItem) fragment.adapter.items.get(position);
        if (imageItem.addItem) {
            fragment.openImagePicker();
        } else {
            // Passes 300, the result code PublishFeedFragment.onActivityResult treats as a
            // replacement of the whole path list.
            MoreImageActivity.startForResult(fragment.activity, 100, 300, fragment.imagePaths, position);
        }
    }

    @Override
    public boolean isLoadingMore() {
        return true;
    }

    @Override
    public BaseListHolder createHolder() {
        return new PublishImageHolder(fragment.activity);
    }
}
