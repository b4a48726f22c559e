/*
 * Toggles a partner's choice flag on a check tap, but only while PartnerAdapter.selectionMode is
 * true, then notifies the adapter so getView redraws the check image.
 */
package com.fenvatix.newframe.adapter;

import android.view.View;

import com.fenvatix.newframe.bean.UserInfo2;

class PartnerCheckClickListener implements View.OnClickListener {
    final PartnerAdapter adapter;
    final UserInfo2 item;

    PartnerCheckClickListener(PartnerAdapter adapter, UserInfo2 item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if(PartnerAdapter.selectionMode) {
        	item.setChoice(!item.getChoice());
            adapter.notifyDataSetChanged();
        }
    }
}
