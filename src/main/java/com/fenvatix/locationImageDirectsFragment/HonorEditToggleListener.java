/*
 * Toggles HonorListFragment between browsing and selecting images for deletion. In each direction
 * it swaps the right title, switches select mode, rebuilds the footer for the opposite action, and
 * enables or disables scrolling while a refresh is running.
 */
package com.fenvatix.locationImageDirectsFragment;

import android.view.View;

import com.fenvatix.c.ResourceIds;

class HonorEditToggleListener implements View.OnClickListener
{
    final HonorListFragment fragment;

    HonorEditToggleListener(HonorListFragment honorListFragment) {
        this.fragment = honorListFragment;
    }

    public void onClick(View param) {
        if(fragment.inSelectMode) {
            fragment.layoutHolder.setRightTitle(ResourceIds.string.fh20_delete_imgs);
            // setSelectMode runs before updateFooter. It clears any selection, so the footer then
            // starts from an empty selection.
            fragment.setSelectMode(false);
            fragment.updateFooter(true);
            fragment.getRefreshView().setScrollingWhileRefreshingEnabled(true);
        } else {
            fragment.layoutHolder.setRightTitle(ResourceIds.string.fh20_wode_logoutcancel);
            fragment.setSelectMode(true);
            // With false, the footer's left button becomes the confirm-delete button, whose
            // listener deletes selectedIds.
            fragment.updateFooter(false);
            // Scrolling during a refresh stays off while selecting, and is turned back on when
            // selection mode ends.
            fragment.getRefreshView().setScrollingWhileRefreshingEnabled(false);
        }
    }
}
