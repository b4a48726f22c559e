package com.fenvatix.newframe.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.fenvatix.newframe.bean.CardQuestion;

import java.util.List;

/**
 * Rows of an activity's questions: who asked and when, the question, and the answer if any.
 */
public class CardQuestionAdapter extends TextRowAdapter<CardQuestion> {

    public CardQuestionAdapter(Context context, List<CardQuestion> questions) {
        super(context, questions);
    }

    @Override
    protected CharSequence text(CardQuestion q) {
        return q.nick + "  " + q.createTime + "\n问：" + q.content
            + (TextUtils.isEmpty(q.answer) ? "" : "\n答：" + q.answer);
    }
}
