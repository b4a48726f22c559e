/*
 * Turns the topic tree reply into activity.topicData, then shows the content and rebuilds the
 * picker through refresh. A reply that cannot be parsed goes to onFailure with code -1, which
 * shows the error with a retry listener.
 */
package com.fenvatix.newframe.maintab.strategy;

import com.fenvatix.baseData.strategy.TopicCategoryData;
import com.fenvatix.newframe.net.ApiRequest;

import org.json.JSONObject;

/**
 * Reply to the topic tree: builds the picker, or shows the error with a retry.
 */
class AddTopicRequestCallback implements ApiRequest.ApiCallback {

    final StrategyAddTopicActivity activity;

    AddTopicRequestCallback(StrategyAddTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        try {
            // getJSONObject throws when data is absent, so a reply without data counts as a
            // failure, not as an empty tree.
            activity.topicData = new TopicCategoryData(new JSONObject(response).getJSONObject("data"));
        } catch (Exception e) {
            onFailure(-1, "数据异常");
            return;
        }
        activity.showContent();
        activity.refresh();
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.showContent();
        activity.showError(new AddTopicErrorClickListener(activity), msg);
    }
}
