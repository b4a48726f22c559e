package com.fenvatix.newframe.fragment;

/**
 * The card screen's course page: the card's rights of the category it is given.
 */
public class YearCardCourseFragment extends YearCardListFragment {

	public static YearCardCourseFragment newInstance(String cardId, boolean isBuy) {
		return withCard(new YearCardCourseFragment(), cardId);
	}
}
