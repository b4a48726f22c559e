/*
 * Builds a card on sale from a JsonParser positioned on one card's object, copying the id, name,
 * price and summary fields as strings.
 */
package com.fenvatix.newframe.bean;

import com.fenvatix.util.json.JsonParser;

/**
 * A year card on sale in the user's city.
 */
public class CardItem2 {
    public String id;
    public String name;
    public String price;
    public String summary;

    public static CardItem2 parse(JsonParser p) {
        CardItem2 card = new CardItem2();
        card.id = p.getString("id");
        card.name = p.getString("name");
        card.price = p.getString("price");
        card.summary = p.getString("summary");
        return card;
    }
}
