package com.fenvatix.newframe.activity;

/**
 * A page of a card's rights that the card screen points at its category and filters.
 */
public interface YearCardFilterable {

	void setCardInfo(String userId, String categoryId, String cardId, String myCardId, boolean isBuy);

	/** A null argument keeps that filter as it is. */
	void applyFilter(String ageId, String sortId, String categoryId, String otherId);
}
