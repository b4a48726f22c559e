package com.fenvatix.newframe.adapter;

import android.content.Context;

import com.fenvatix.newframe.bean.CardItem2;

import java.util.List;

/**
 * Rows of the year cards on sale: name, price and summary. The list is the screen's own.
 */
public class CardAdapter extends TextRowAdapter<CardItem2> {

    public CardAdapter(Context context, List<CardItem2> cards) {
        super(context, cards);
    }

    @Override
    protected CharSequence text(CardItem2 card) {
        return card.name + "  ¥" + card.price + "\n" + card.summary;
    }
}
