/*
 * Background job that sends the owner fragment's request parameters through its publish request,
 * with the reply going to the owner's handler.
 */
package com.fenvatix.quanzi.Pubish;

class RequestRunnable implements Runnable {
    private final PublishFragment owner;

    RequestRunnable(final PublishFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.publishRequest.publishActivityPost(owner.requestParams, owner.handler, null);
    }
}
