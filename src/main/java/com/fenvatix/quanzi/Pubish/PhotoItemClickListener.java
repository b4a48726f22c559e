/*
 * Grid callbacks for the photo strip: builds PublishImageHolder cells and routes taps by item. The
 * entry flagged selected is updatePhotos' add tile and opens the picker; other tiles open
 * MoreImageActivity on selectedPaths at that position.
 */
package com.fenvatix.quanzi.Pubish;

import android.view.View;

import com.dradatro.BaseListHolder;
import com.dradatro.GridAdapter;
import com.fenvatix.quanzi.albumActivity.MoreImageActivity;

class PhotoItemClickListener implements GridAdapter.ItemListener {
    final PutongPublishFragment2 fragment;

    PhotoItemClickListener(PutongPublishFragment2 f) {
        fragment = f;
    }

    @Override
    public void onItemClick(View itemView, View childView, int position, long id) {
        // Before setItems is first called, items may be null, so taps are ignored.
        if (fragment.photoAdapter.items != null) {
            PublishDraft data = (PublishDraft) fragment.photoAdapter.items.get(position);
            if (data.selected) {
                fragment.openImagePicker();
            } else {
                MoreImageActivity.startForResult(
                        fragment.activity, 100, fragment.imagePreviewActivity,
                        fragment.selectedPaths, position);
            }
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
