/*
 * Confirm action of the preview dialog; it runs the fragment's submit on the click's thread.
 */
package com.g.certification;

class SubmitRunnable implements Runnable {
    final AuthenticationFragment owner;

    SubmitRunnable(AuthenticationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.submit();
    }
}
