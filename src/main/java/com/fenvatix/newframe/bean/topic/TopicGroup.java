package com.fenvatix.newframe.bean.topic;

import com.fenvatix.baseData.topic.TopicItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A first-level topic and the followed topics under it.
 */
public class TopicGroup {
    public TopicItem firstTopic;
    public List<TopicItem> subTopics = new ArrayList<TopicItem>();
}
