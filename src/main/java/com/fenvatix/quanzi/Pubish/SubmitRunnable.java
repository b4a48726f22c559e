package com.fenvatix.quanzi.Pubish;

class SubmitRunnable implements Runnable {

	final PutongPublishFragment owner;

	SubmitRunnable(PutongPublishFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void run() {

		if (owner.isNewPost) {
			// The group id is read again at run time, so the latest selection is sent.
			owner.postData.groupId=owner.activity.groupId;
			owner.netHelper.addMultimediaPosts(owner.postData, owner.handler, null);
		} else {
			// Replies send replyData. Both branches report to the same handler.
			owner.netHelper.addMultimediaReply(owner.replyData, owner.handler, null);
		}
	}
}
