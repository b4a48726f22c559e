package com.fenvatix.newframe.maintab.strategy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvatix.baseData.strategy.ModeratorApplyItem;
import com.fenvatix.newframe.maintab.strategy.adapter.TopicGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap on a topic in one category: a topic with topics under it opens that level (and joins the
 * path in the title); a last-level topic is the choice, handed back to a caller that asked for
 * one (topic_id, topic_name).
 */
class AddTopicGridItemClickListener implements AdapterView.OnItemClickListener {

    final StrategyAddTopicActivity activity;
    final List<ModeratorApplyItem> items;
    final List<ModeratorApplyItem> path;
    final int group;
    final TopicGridAdapter adapter;

    AddTopicGridItemClickListener(StrategyAddTopicActivity activity, List<ModeratorApplyItem> items,
            List<ModeratorApplyItem> path, int group, TopicGridAdapter adapter) {
        this.activity = activity;
        this.items = items;
        this.path = path;
        this.group = group;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ModeratorApplyItem item = items.get(position);
        ArrayList<ModeratorApplyItem> children = activity.topicData.topicMap.get(item.code);
        if (children != null && !children.isEmpty()) {
            path.add(item);
            items.clear();
            items.addAll(children);
            adapter.notifyDataSetChanged();
            activity.updateTitle(group);
        } else if (activity.requestCode != -1) {
            activity.setResult(Activity.RESULT_OK,
                    new Intent().putExtra("topic_id", item.code).putExtra("topic_name", item.name));
            activity.finish();
        }
    }
}
