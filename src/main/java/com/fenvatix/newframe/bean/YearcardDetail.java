/*
 * Reads a card's head and one page of its places. A missing head becomes an empty JSONObject so
 * that CardResponse still builds, which leaves card null and both filter lists empty.
 */
package com.fenvatix.newframe.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a card's places with the card's head.
 */
public class YearcardDetail {
	public CardResponse head;
	public List<CardItem> cards = new ArrayList<CardItem>();

	public YearcardDetail(JSONObject data) {
		head = new CardResponse(data.optJSONObject("head") == null ? new JSONObject() : data.optJSONObject("head"));
		JSONArray list = data.optJSONArray("list");
		for (int i = 0; list != null && i < list.length(); i++) {
			cards.add(new CardItem(list.optJSONObject(i)));
		}
	}
}
