/*
 * Background job body that sends the fragment's requestData through its request helper, with the
 * fragment's handler receiving the reply.
 */
package com.fenvatix.modulegenearch.requst;

class SubmitRunnable implements Runnable {
    final SubmitClickListener clickListener;


    SubmitRunnable(SubmitClickListener par1) {
        clickListener = par1;
    }

    @Override
    public void run() {
        clickListener.fragment.requestHelper.submitRequest(clickListener.fragment.requestData, clickListener.fragment.handler, null);
    }
}
