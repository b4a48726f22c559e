/*
 * On click, opens a BroadcastUserChooseFragment over the whole activity content, seeded with the
 * owner's group id and its current selection, and registers a ChooseUsersCallback to receive the
 * result.
 */
package com.fenvatix.quanzi.Pubish;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.fenvatix.familyeducation.R;

/**
 * 选择人
 */
class ChooseUsersClickListener implements View.OnClickListener {

		final BroadcastFragment owner;
		
		ChooseUsersClickListener(BroadcastFragment fragment)
		{
			this.owner = fragment;
		}
		
		@Override
		public void onClick(View v) {
			
			BroadcastUserChooseFragment chooseFragment = BroadcastUserChooseFragment
					.newInstance(owner.groupId,owner.selectedUsers);

			
			FragmentTransaction ft = owner.getFragmentManager()
					.beginTransaction();
			
			ft.setCustomAnimations(R.anim.roll_up, R.anim.still_when_up,
					R.anim.still_when_down, R.anim.roll_down);
			ft.add(android.R.id.content, chooseFragment);
			// Because the transaction is on the back stack, Back removes the chooser using the two
			// closing animations.
			ft.addToBackStack(null);
			
			ft.commit();
			
			/**
			 * 设置选择人的回调
			 */
			chooseFragment.setListener(new ChooseUsersCallback(this));
		}
	}
