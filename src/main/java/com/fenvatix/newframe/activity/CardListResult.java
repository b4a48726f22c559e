/*
 * Builds the user's card list from a reply's data object: each entry of card_list.list becomes a
 * Card with its id, name and group_level, kept in order.
 */
package com.fenvatix.newframe.activity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The user's cards that hold an activity's right, each with its name and level.
 */
class CardListResult {
	public int code;
	public CardList card_list = new CardList();

	/**
	 * ContainerListener calls this by reflection with (code, data). data must not be null, and a
	 * missing card_list or list leaves the list empty.
	 */
	public CardListResult(int code, JSONObject data) {
		this.code = code;
		JSONObject cards = data.optJSONObject("card_list");
		JSONArray list = cards == null ? null : cards.optJSONArray("list");
		for (int i = 0; list != null && i < list.length(); i++) {
			Card card = new Card();
			card.id = list.optJSONObject(i).optString("id");
			card.name = list.optJSONObject(i).optString("name");
			card.group_level = list.optJSONObject(i).optString("group_level");
			card_list.list.add(card);
		}
	}

	static class CardList {
		public ArrayList<Card> list = new ArrayList<Card>();
	}

	static class Card {
		public String id;
		public String name;
		public String group_level;
	}
}
