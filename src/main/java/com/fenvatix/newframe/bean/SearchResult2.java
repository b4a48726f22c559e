/*
 * Reads one page of search hits as CardItem objects in reply order. total is read as given, 0 when
 * absent, and a missing list array leaves cards empty rather than null.
 */
package com.fenvatix.newframe.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a card's places matching a search.
 */
public class SearchResult2 {
    public int total;
    public List<CardItem> cards = new ArrayList<CardItem>();

    public SearchResult2(JSONObject data) {
        total = data.optInt("total");
        JSONArray list = data.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            cards.add(new CardItem(list.optJSONObject(i)));
        }
    }
}
