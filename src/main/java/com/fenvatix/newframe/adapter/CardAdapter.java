package com.fenvatix.newframe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvatix.newframe.bean.CardItem2;

import java.util.List;

/**
 * Rows of the year cards on sale: name, price and summary. The list is the screen's own.
 */
public class CardAdapter extends BaseAdapter {

    final Context context;
    final List<CardItem2> cards;

    public CardAdapter(Context context, List<CardItem2> cards) {
        this.context = context;
        this.cards = cards;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public CardItem2 getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        CardItem2 card = cards.get(position);
        row.setPadding(24, 24, 24, 24);
        row.setText(card.name + "  ¥" + card.price + "\n" + card.summary);
        return row;
    }
}
