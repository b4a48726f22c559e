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
			owner.postData.description=owner.activity.groupId;
			// the fragment fills description, tag and address; the request reads groupId, title and imagePath
			owner.postData.groupId = owner.postData.description;
			owner.postData.title = owner.postData.tag;
			owner.postData.imagePath = owner.postData.address;
			owner.netHelper.addMultimediaPosts(owner.postData, owner.handler, null);
		} else {
			// Replies send replyData. Both branches report to the same handler.
			// the fragment fills userName, content and time; the request reads postsId, parentReplyId and imagePath
			owner.replyData.postsId = owner.replyData.userName;
			owner.replyData.parentReplyId = owner.replyData.content;
			owner.replyData.imagePath = owner.replyData.time;
			owner.netHelper.addMultimediaReply(owner.replyData, owner.handler, null);
		}
	}
}
