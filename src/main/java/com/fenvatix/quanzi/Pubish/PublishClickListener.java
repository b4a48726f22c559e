/*
 * Forwards a click to BroadcastFragment.submitPost, which sends the edited post.
 */
package com.fenvatix.quanzi.Pubish;

import android.view.View;

/**
 * 提交
 */
class PublishClickListener implements View.OnClickListener {

		final BroadcastFragment owner;
		
		PublishClickListener(BroadcastFragment fragment)
		{
			this.owner = fragment;
		}
		
		@Override
		public void onClick(View v) {

			// 提交编辑内容
			owner.submitPost();
			
		}
	}
