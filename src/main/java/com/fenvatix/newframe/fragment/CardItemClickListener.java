package com.fenvatix.newframe.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fenvatix.newframe.activity.YearcardSearchActivity;
import com.fenvatix.newframe.bean.CardBean;

/**
 * A tap on a held card opens the search of its places, with the uses left on it.
 */
class CardItemClickListener implements AdapterView.OnItemClickListener {

	final MyCardBagActivity activity;

	CardItemClickListener(MyCardBagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CardBean card = activity.cards.get((int) id);
		YearcardSearchActivity.launch(activity, card.cardId, card.id, true);
	}
}
