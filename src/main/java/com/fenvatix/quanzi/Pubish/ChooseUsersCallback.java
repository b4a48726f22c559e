/*
 * Receives the users picked in BroadcastUserChooseFragment and writes them into the
 * BroadcastFragment reached through the click listener, then updates that fragment's summary text
 * and its all-users checkbox.
 */
package com.fenvatix.quanzi.Pubish;

import com.fenvatix.familyeducation.R;

import java.util.ArrayList;

class ChooseUsersCallback implements BroadcastUserChooseFragment.UserChooseListener 
{

	final ChooseUsersClickListener owner;
	
	ChooseUsersCallback(ChooseUsersClickListener clickListener) 
	{
		owner = clickListener;
	}
	
	@Override
	public void onUsersSelected(ArrayList<String> data) 
	{

		// 选择到的人存在变量里，有人选中重置自动按钮为false
		owner.owner.selectedUsers = data;

		// A null or empty pick clears the summary text; any non-empty pick unchecks allUsersCheck,
		// so a user list and the all-users choice don't both stand.
		if (owner.owner.selectedUsers == null || owner.owner.selectedUsers.size() < 1) {
			owner.owner.usersText.setText("");
		} else {
			owner.owner.allUsersCheck.setChecked(false);
			// 选中几个人
			String numString = String.format(owner.owner.getResources().getString(R.string.fh30_quanzi_chooseusernums),owner.owner.selectedUsers.size());
			owner.owner.usersText.setText(numString);
		}
	}
}
