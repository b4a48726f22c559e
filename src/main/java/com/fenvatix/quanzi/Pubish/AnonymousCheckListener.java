/*
 * Copies the checked state of a compound button into the owning BroadcastFragment's allUsers flag
 * whenever that state changes.
 */
package com.fenvatix.quanzi.Pubish;

import android.widget.CompoundButton;

class AnonymousCheckListener implements CompoundButton.OnCheckedChangeListener {

		final BroadcastFragment owner;
		
		AnonymousCheckListener(BroadcastFragment fragment)
		{
			this.owner = fragment;
		}
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			owner.allUsers = isChecked;
		}
	}
