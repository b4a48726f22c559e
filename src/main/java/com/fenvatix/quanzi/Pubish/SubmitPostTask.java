/*
 * Sends the post or reply that submit filled in, with results going to the fragment's handler. The
 * returned NetTask is kept in uploadTask so cancelTasks can cancel it.
 */
package com.fenvatix.quanzi.Pubish;

class SubmitPostTask implements Runnable {
    final PutongPublishFragment2 fragment;
    SubmitPostTask(PutongPublishFragment2 f){
        fragment = f;
    }

    @Override
    public void run() {

        if (fragment.hasSubject) {
            fragment.postParam.groupId = fragment.activity.groupId;
            fragment.uploadTask = fragment.netHelper.publishPost(fragment.postParam, fragment.handler, null);
        } else {
            fragment.uploadTask = fragment.netHelper.publishReply(fragment.replyParam, fragment.handler, null);
        }
    }
}
