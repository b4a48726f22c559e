/*
 * Background step for BroadcastFragment: copies the activity's group id into sendParams, then
 * starts publishPost with the fragment's handler and stores the returned task in owner.task.
 */
package com.fenvatix.quanzi.Pubish;

// 提交
class PublishRunnable implements Runnable {

		final BroadcastFragment owner;
		
		PublishRunnable(BroadcastFragment fragment)
		{
			this.owner = fragment;
		}
		
		@Override
		public void run() {

			owner.sendParams.groupId = owner.activity.groupId;
			
			//发送网络请求
			owner.task = owner.netHelper.publishPost(owner.sendParams, owner.handler, null);
		}
	}
