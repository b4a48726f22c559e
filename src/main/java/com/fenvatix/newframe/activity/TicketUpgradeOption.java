package com.fenvatix.newframe.activity;

import com.fenvatix.newframe.bean.RightsEventDetail;

/**
 * One of the user's cards offered for an activity, with the level the activity asks of it.
 */
class TicketUpgradeOption {
	CardListResult.Card card;
	RightsEventDetail.Requirement requirement;
}
