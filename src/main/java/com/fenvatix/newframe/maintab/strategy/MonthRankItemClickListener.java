/*
 * Opens the tapped article's detail, picking it from activity.items by the row id rather than the
 * position. Ids outside the list's range are ignored, so a row with no backing item opens nothing.
 */
package com.fenvatix.newframe.maintab.strategy;

import android.view.View;
import android.widget.AdapterView;

import com.fenvatix.wemedia.homeFragment.WeMediaActivity;

/**
 * A tap on an article opens it.
 */
class MonthRankItemClickListener implements AdapterView.OnItemClickListener {

    final CollectArticleMonthRankActivity activity;

    MonthRankItemClickListener(CollectArticleMonthRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (id >= 0 && id < activity.items.size()) {
            WeMediaActivity.showWemediaDetail(activity, activity.items.get((int) id).id);
        }
    }
}
