/*
 * The delete dialog's confirm action. It reaches the fragment through provider, listener and
 * holder, then deletes the captured post.
 */
package com.fenvatix.quanzi.grouppost;

class ConfirmDeleteJob implements Runnable {
	final DeleteDialogProvider provider;

	ConfirmDeleteJob(DeleteDialogProvider dialogprovider) {
		provider = dialogprovider;
	}

	@Override
	public void run() {
		provider.listener.holder.fragment.deletePost(provider.listener.post);
	}
}
