/*
 * Handles a tap on one level of a category's title path. It trims that category's selected path
 * back to the tapped level, refills the category's item list with the topics under that level,
 * then redraws the grid and the title.
 */
package com.fenvatix.newframe.maintab.strategy;

import android.view.View;

import com.fenvatix.baseData.strategy.ModeratorApplyItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap on a level in the title path goes back up to that level of the category.
 */
class AddTopicTitleClickListener implements View.OnClickListener {

    final StrategyAddTopicActivity activity;
    final int group;
    final int level;
    final ModeratorApplyItem item;

    AddTopicTitleClickListener(StrategyAddTopicActivity activity, int group, int level, ModeratorApplyItem item) {
        this.activity = activity;
        this.group = group;
        this.level = level;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Level 0 is the category itself, so its code comes from categories; any deeper level uses
        // the code of the stored item.
        String code = level == 0 ? activity.topicData.categories.get(group).code : item.code;
        List<ModeratorApplyItem> path = activity.selectedTopics.get(group);
        // Keeps level+1 entries: with a path of four and level 1, the last two are removed,
        // leaving two.
        while (path.size() > level + 1) {
            path.remove(path.size() - 1);
        }
        ArrayList<ModeratorApplyItem> items = activity.groupItems.get(group);
        items.clear();
        // topicMap must hold a list for this code, because addAll throws on null.
        items.addAll(activity.topicData.topicMap.get(code));
        activity.adapters.get(group).notifyDataSetChanged();
        activity.updateTitle(group);
    }
}
