/*
 * Reads a moderator task reply. The status and the places left stay as text, each board entry in
 * list becomes a ModeratorTaskItem, and the progress counts go into a Progress.
 */
package com.fenvatix.newframe.bean.topic;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The user's moderator task for a topic: status "1" once chosen, places left, the board of
 * applicants, and the user's progress (articles, questions, answers: done of needed).
 */
public class ModeratorTaskInfo {
    public String status;
    public String remainCount;
    public ArrayList<ModeratorTaskItem> taskItems = new ArrayList<ModeratorTaskItem>();
    public Progress progress;

    public ModeratorTaskInfo(JSONObject data) {
        status = data.optString("status");
        // The places left default to "0" when absent.
        remainCount = data.optString("remain_count", "0");
        JSONArray list = data.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            taskItems.add(new ModeratorTaskItem(list.optJSONObject(i)));
        }
        // progress stays null when the reply has no progress object, so readers must check for
        // null before using it. Inside the object, each absent count reads 0.
        JSONObject p = data.optJSONObject("progress");
        if (p != null) {
            progress = new Progress();
            progress.articleCount = p.optInt("article_count");
            progress.articleTotal = p.optInt("article_total");
            progress.questionCount = p.optInt("question_count");
            progress.questionTotal = p.optInt("question_total");
            progress.answerCount = p.optInt("answer_count");
            progress.answerTotal = p.optInt("answer_total");
        }
    }

    public static class Progress {
        /**
         * Each pair is done then needed: articleCount 2 with articleTotal 5 means two of five
         * articles.
         */
        public int articleCount, articleTotal, questionCount, questionTotal, answerCount, answerTotal;
    }
}
