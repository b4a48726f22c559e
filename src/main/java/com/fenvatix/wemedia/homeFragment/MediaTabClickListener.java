/*
 * Click handler for the article tab. It logs an analytics event and acts only when another tab is
 * active. In that case it cancels requests, sets tabType 10 and the article adapter, swaps the
 * underline, clears the list and restores the divider.
 */
package com.fenvatix.wemedia.homeFragment;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.fenvatix.familyeducation.R;
import com.umeng.analytics.MobclickAgent;

class MediaTabClickListener implements View.OnClickListener {

    MediaTabClickListener(AuthorCentreFragment f, View wl, View sl) {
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
                "MediaTab");
        if (fragment.tabType != 10) {
            fragment.cancelRequests();
            fragment.tabType = 10;
            fragment.adapter = fragment.wemediaAdapter;
            fragment.listView.setAdapter(fragment.adapter);
            wemediaLine.setVisibility(View.VISIBLE);
            spaceLine.setVisibility(View.GONE);
            fragment.clearListView();
            fragment.listView.setDivider(new ColorDrawable(fragment
                    .getResources().getColor(R.color.fh30_e3dfdf_color)));
            fragment.listView.setDividerHeight(fragment.getResources()
                    .getDimensionPixelSize(R.dimen.divider_height));

            // Held articles are shown again without a request. A missing or empty list triggers
            // reloadData for page 1.
            if (fragment.wemediaData != null && fragment.wemediaData.articles != null
                    && fragment.wemediaData.articles.items != null
                    && fragment.wemediaData.articles.items.size() > 0) {
                fragment.setData(fragment.wemediaData.articles.items);
                fragment.getListView().removeFooterView(fragment.footerView);
            } else {
                fragment.reloadData();
            }
        }
    }
}
