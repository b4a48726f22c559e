package com.fenvatix.newframe.adapter;

import android.content.Context;

import com.fenvatix.newframe.bean.CardBean;

import java.util.List;

/**
 * Rows of the card bag: card name and the date it is valid until. The list is the screen's own.
 */
public class CardBagAdapter extends TextRowAdapter<CardBean> {

    public CardBagAdapter(Context context, List<CardBean> cards) {
        super(context, cards);
    }

    @Override
    protected CharSequence text(CardBean card) {
        return card.name + "\n有效期至 " + card.endTime;
    }
}
