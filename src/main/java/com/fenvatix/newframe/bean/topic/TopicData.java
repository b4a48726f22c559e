/*
 * Builds a two-level tree from list. Each category becomes a TopicItem in topicItems, and its
 * groups array becomes a list of TopicGroups stored in topicGroupMap under the category's id. A
 * group's own fields form its firstTopic, and its topics array fills subTopics.
 */
package com.fenvatix.newframe.bean.topic;

import com.fenvatix.baseData.topic.TopicItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The topics the user follows: categories (topicItems), and under each category's id its groups.
 */
public class TopicData {
    public ArrayList<TopicItem> topicItems = new ArrayList<TopicItem>();
    public HashMap<String, ArrayList<TopicGroup>> topicGroupMap = new HashMap<String, ArrayList<TopicGroup>>();

    public TopicData(JSONObject data) {
        JSONArray categories = data.optJSONArray("list");
        for (int i = 0; categories != null && i < categories.length(); i++) {
            JSONObject c = categories.optJSONObject(i);
            TopicItem category = new TopicItem(c);
            topicItems.add(category);
            // A category without groups still gets an empty list, so a lookup by any listed
            // category id finds a list, not null.
            ArrayList<TopicGroup> groups = new ArrayList<TopicGroup>();
            JSONArray gs = c.optJSONArray("groups");
            for (int j = 0; gs != null && j < gs.length(); j++) {
                JSONObject g = gs.optJSONObject(j);
                TopicGroup group = new TopicGroup();
                group.firstTopic = new TopicItem(g);
                JSONArray subs = g.optJSONArray("topics");
                for (int k = 0; subs != null && k < subs.length(); k++) {
                    group.subTopics.add(new TopicItem(subs.optJSONObject(k)));
                }
                groups.add(group);
            }
            // If two categories share an id, the map keeps only the later one's groups, though
            // both stay in topicItems.
            topicGroupMap.put(category.id, groups);
        }
    }
}
