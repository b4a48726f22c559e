/*
 * Opens MyStartEventSquareDetailActivity for the tapped started activity, passing that item's id
 * as the "id" extra.
 */
package com.fenvatix.newframe.course2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvatix.newframe.event.MyStartEventSquareDetailActivity;

class PartySubmitItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MyPartySubmitFragment owner;

    PartySubmitItemClickListener(MyPartySubmitFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        Intent intent = new Intent(owner.getActivity(), MyStartEventSquareDetailActivity.class);
        // Positions are one ahead of the items index, so position 1 reads items.get(0).
        intent.putExtra("id", owner.items.get(i - 1).id);
        owner.startActivity(intent);
    }
}
