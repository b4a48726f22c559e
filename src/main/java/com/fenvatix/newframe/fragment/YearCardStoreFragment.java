package com.fenvatix.newframe.fragment;

/**
 * The card screen's store page: the card's rights of the category it is given.
 */
public class YearCardStoreFragment extends YearCardListFragment {

	public static YearCardStoreFragment newInstance(String cardId, boolean isBuy) {
		return withCard(new YearCardStoreFragment(), cardId);
	}
}
