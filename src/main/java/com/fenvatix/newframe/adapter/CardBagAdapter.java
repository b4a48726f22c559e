package com.fenvatix.newframe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvatix.newframe.bean.CardBean;

import java.util.List;

/**
 * Rows of the card bag: card name and the date it is valid until. The list is the screen's own.
 */
public class CardBagAdapter extends BaseAdapter {

    final Context context;
    final List<CardBean> cards;

    public CardBagAdapter(Context context, List<CardBean> cards) {
        this.context = context;
        this.cards = cards;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public CardBean getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        CardBean card = cards.get(position);
        row.setPadding(24, 24, 24, 24);
        row.setText(card.name + "\n有效期至 " + card.endTime);
        return row;
    }
}
