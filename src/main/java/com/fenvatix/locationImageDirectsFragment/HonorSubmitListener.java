/*
 * Left footer button of HonorListFragment. In upload mode it opens ImagesActivity as an image
 * picker for a result. In delete mode it runs DeleteHonorsRunnable under the progress dialog, but
 * only when at least one image is selected.
 */
package com.fenvatix.locationImageDirectsFragment;

import android.view.View;

import com.fenvatix.c.ResourceIds;

class HonorSubmitListener implements View.OnClickListener
{
    final HonorListFragment fragment;
    final boolean isUpload;

    HonorSubmitListener(HonorListFragment honorListFragment, boolean isupload) {
        this.fragment = honorListFragment;
        this.isUpload = isupload;
    }

    @SuppressWarnings({"rawtypes","unchecked"})
    @Override
    public void onClick(View v)
    {
        if (isUpload) {
            // Request code 100, result code 200 (the value checked in onActivityResult), and at
            // most 6 images.
            ImagesActivity.startImageDirectsForResult(fragment.activity, 100, 200, 6);
        } else {
            if (fragment.selectedIds != null && fragment.selectedIds.size() >= 1)
                fragment
                        .runWithProgress(new DeleteHonorsRunnable(this), true);
            else {
                fragment.activity.showToast(ResourceIds.string.fh30_honorlist_pleasechoose_deletehonor);
            }
        }
    }
}
