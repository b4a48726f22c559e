package com.fenvatix.newframe.bean;

import com.fenvatix.util.json.JsonParser;

/**
 * A card in the user's card bag: the held card (id) of a card type (cardId), valid until a date.
 */
public class CardBean {
    public String id;
    public String cardId;
    public String name;
    public String endTime;

    public static CardBean parse(JsonParser p) {
        CardBean card = new CardBean();
        card.id = p.getString("id");
        card.cardId = p.getString("card_id");
        card.name = p.getString("name");
        card.endTime = p.getString("end_time");
        return card;
    }
}
