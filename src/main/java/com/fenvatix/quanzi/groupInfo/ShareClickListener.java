/*
 * Click listener that passes the ShareInfoData fixed at construction to the owning
 * GroupInfoFragment's share method, so each listener shares the data it was built with.
 */
package com.fenvatix.quanzi.groupInfo;

import android.view.View;

import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;

class ShareClickListener implements View.OnClickListener {
    final GroupInfoFragment owner;
    final ShareInfoData shareInfo;

    ShareClickListener(GroupInfoFragment owner, ShareInfoData shareInfo){
        this.owner = owner;
        this.shareInfo = shareInfo;
    }

    @Override
    public void onClick(View v) {
        owner.share(shareInfo);
    }
}
