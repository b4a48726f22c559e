/*
 * Flips an option's enabled flag on each tap and swaps the free icon to match: true shows
 * iv_isfree_unselected and false shows iv_isfree_selected. EventSquarePreviewListener later stores
 * !enabled as isPay.
 */
package com.fenvatix.newframe.event;

import android.view.View;
import android.widget.ImageView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.bean.KeyValueOption;

class EventSquareRequestToggleListener implements View.OnClickListener {
    final EventSquareNextActivity activity;
    final KeyValueOption option;
    final ImageView freeIcon;

    EventSquareRequestToggleListener(EventSquareNextActivity activity, KeyValueOption option, ImageView freeIcon) {
        this.activity = activity;
        this.option = option;
        this.freeIcon = freeIcon;
    }

    @SuppressWarnings("ResourceType")
    @Override
    public void onClick(View v) {
        // Two taps return the option to its starting state.
        option.enabled = !option.enabled;
        if (option.enabled) {
            freeIcon.setImageResource(R.drawable.iv_isfree_unselected);
        } else {
            freeIcon.setImageResource(R.drawable.iv_isfree_selected);
        }

    }
}
