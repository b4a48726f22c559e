/*
 * Click handler for the personal-space tab, mirroring the article tab listener. It logs an
 * analytics event and, only when switching from another tab, cancels requests, sets tabType 20 and
 * the space adapter, swaps the underline and removes the dividers.
 */
package com.fenvatix.wemedia.homeFragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class SpaceTabClickListener implements View.OnClickListener {
    SpaceTabClickListener(AuthorCentreFragment f, View wl, View sl) {
        fragment = f;
        wemediaLine = wl;
        spaceLine = sl;
    }

    final AuthorCentreFragment fragment;
    final View wemediaLine;
    final View spaceLine;

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.activity,
                "SpaceTab");
        if (fragment.tabType != 20) {
            fragment.cancelRequests();
            fragment.tabType = 20;
            fragment.adapter = fragment.spaceAdapter;
            fragment.listView.setAdapter(fragment.adapter);
            wemediaLine.setVisibility(View.GONE);
            spaceLine.setVisibility(View.VISIBLE);
            fragment.clearListView();
            fragment.removeDivider();
            // Held feed items are shown again and the footer removed. Otherwise the feed is
            // requested again from page 1.
            if (fragment.spaceData != null && fragment.spaceData.feedSpace != null
                    && fragment.spaceData.feedSpace.items != null
                    && fragment.spaceData.feedSpace.items.size() > 0) {
                fragment.setData(fragment.spaceData.feedSpace.items);
                fragment.getListView().removeFooterView(fragment.footerView);
            } else {
                fragment.reloadData();
            }
        }
    }
}
