package com.fenvatix.quanzi.Pubish;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 文字变更监听器
 */
class PublishTextWatcher implements TextWatcher{

		/**
		 * The fragment whose counter this watcher updates.
		 */
		final BroadcastFragment owner;
		
		PublishTextWatcher(BroadcastFragment fragment)
		{
			this.owner = fragment;
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			
			// Runs after every edit, so the count passed on is always the full current length.
			owner.updateCount(false, s.length());
			
		}
	}
