/*
 * Click handler that opens the member list for the owner's group: it builds a QuanziMemberFragment
 * from groupId and the isMyGroup flag and adds it over the activity's content view.
 */
package com.fenvatix.quanzi.groupInfo;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

class OpenMemberFragmentListener implements View.OnClickListener
{
    final GroupInfoFragment owner;
    final boolean isMyGroup;

    OpenMemberFragmentListener(GroupInfoFragment o, boolean my)
    {
        owner = o;
        isMyGroup = my;
    }

    @Override
    public void onClick(View arg)
    {

        FragmentTransaction transaction = owner.getFragmentManager().beginTransaction();

        QuanziMemberFragment qm = QuanziMemberFragment.newInstance(owner.groupId,isMyGroup);
        // The fragment is added, not replaced, and it is on the back stack, so Back pops the
        // member list and the view underneath stays.
        transaction.addToBackStack(null);
        transaction.add(android.R.id.content, qm);
        transaction.commit();
    }
}
