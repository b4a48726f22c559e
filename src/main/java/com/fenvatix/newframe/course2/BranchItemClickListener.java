/*
 * Passes the tapped branch's id to AppActivity.startDataStatistic.
 */
package com.fenvatix.newframe.course2;

import android.view.View;
import android.widget.AdapterView;

import com.fenvatix.main.commActivity.AppActivity;
import com.fenvatix.newframe.bean.BranchInstitution;

class BranchItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final BranchInfoFragment owner;

    BranchItemClickListener(BranchInfoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Positions are one ahead of the items index, so position 1 reads items.get(0).
        AppActivity.startDataStatistic(owner.getActivity(), ((BranchInstitution) owner.items.get(i - 1)).id);
    }
}
