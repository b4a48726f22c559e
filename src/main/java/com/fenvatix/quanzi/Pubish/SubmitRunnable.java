package com.fenvatix.quanzi.Pubish;

class SubmitRunnable implements Runnable {

	final PutongPublishFragment owner;

	SubmitRunnable(PutongPublishFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void run() {

		if (owner.isQuanzi) {
			// The group id is read again at run time, so the latest selection is sent.
			owner.quanziData.description=owner.activity.groupId;
			// the fragment fills description, tag and address; the request reads groupId, title and imagePath
			owner.quanziData.groupId = owner.quanziData.description;
			owner.quanziData.title = owner.quanziData.tag;
			owner.quanziData.imagePath = owner.quanziData.address;
			owner.netHelper.addMultimediaPosts(owner.quanziData, owner.handler, null);
		} else {
			// Replies send soundData. Both branches report to the same handler.
			// the fragment fills userName, content and time; the request reads postsId, parentReplyId and imagePath
			owner.soundData.postsId = owner.soundData.userName;
			owner.soundData.parentReplyId = owner.soundData.content;
			owner.soundData.imagePath = owner.soundData.time;
			owner.netHelper.addMultimediaReply(owner.soundData, owner.handler, null);
		}
	}
}
