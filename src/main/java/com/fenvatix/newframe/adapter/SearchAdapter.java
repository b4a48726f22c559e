package com.fenvatix.newframe.adapter;

import android.content.Context;

import com.fenvatix.newframe.bean.CardItem;

import java.util.List;

/**
 * Rows of a card's places: name and address; on a card the user holds (isBuy) also the uses
 * left. The list is the screen's own.
 */
public class SearchAdapter extends TextRowAdapter<CardItem> {

    final boolean isBuy;

    public SearchAdapter(Context context, List<CardItem> items, boolean isBuy, boolean isUpgrade) {
        super(context, items);
        this.isBuy = isBuy;
    }

    @Override
    protected CharSequence text(CardItem item) {
        return item.name + "\n" + item.address + (isBuy ? "\n剩余 " + item.leftTimes + " 次" : "");
    }
}
