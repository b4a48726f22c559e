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
			owner.quanziData.groupId=owner.activity.groupId;
			owner.netHelper.addMultimediaPosts(owner.quanziData, owner.handler, null);
		} else {
			// Replies send soundData. Both branches report to the same handler.
			owner.netHelper.addMultimediaReply(owner.soundData, owner.handler, null);
		}
	}
}
