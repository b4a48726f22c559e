package com.fenvatix.quanzi.Pubish;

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
			
			// The chooser receives the current group and the users already picked, so earlier
			// choices can be shown again.
			BroadcastUserChooseFragment emotionFragment = BroadcastUserChooseFragment
					.newInstance(owner.groupId,owner.selectedUsers);

			
			FragmentTransaction ft = owner.getFragmentManager()
					.a();
			
			ft.a(R.anim.roll_up, R.anim.still_when_up,
					R.anim.still_when_down, R.anim.roll_down);
			ft.a(android.R.id.content, emotionFragment);
			ft.a((String) null);
			
			ft.a();
			
			/**
			 * 设置选择人的回调
			 */
			emotionFragment.setListener(new ChooseUsersCallback(this));
		}
	}
