package com.fenvatix.newframe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvatix.newframe.bean.CardQuestion;

import java.util.List;

/**
 * Rows of an activity's questions: who asked and when, the question, and the answer if any.
 */
public class CardQuestionAdapter extends BaseAdapter {

    final Context context;
    final List<CardQuestion> questions;

    public CardQuestionAdapter(Context context, List<CardQuestion> questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public CardQuestion getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        CardQuestion q = questions.get(position);
        row.setPadding(24, 24, 24, 24);
        row.setText(q.nick + "  " + q.createTime + "\n问：" + q.content
                + (TextUtils.isEmpty(q.answer) ? "" : "\n答：" + q.answer));
        return row;
    }
}
