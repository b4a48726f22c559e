/*
 * Reports the edited text's length to BroadcastFragment.updateCount after every change, flagged as
 * content or subject; the one-argument constructor picks subject.
 */
package com.fenvatix.quanzi.Pubish;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 文字变更监听器
 */
class PublishTextWatcher implements TextWatcher{

		final BroadcastFragment owner;
		/** true counts the content (800), false the subject (40). */
		final boolean isContent;
		
		PublishTextWatcher(BroadcastFragment fragment)
		{
			this(fragment, false);
		}

		PublishTextWatcher(BroadcastFragment fragment, boolean isContent)
		{
			this.owner = fragment;
			this.isContent = isContent;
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
			
			// Only the length after the change is needed, so the other two callbacks do nothing.
			owner.updateCount(isContent, s.length());
			
		}
	}
