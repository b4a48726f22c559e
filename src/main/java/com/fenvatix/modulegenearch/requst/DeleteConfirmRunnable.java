/*
 * Runnable run once a delete is confirmed. It sends a delete for the item's id through the
 * fragment's requester, with replies going to the fragment's handler.
 */
package com.fenvatix.modulegenearch.requst;

import com.fenvatix.baseData.request.SearchRequest;

class DeleteConfirmRunnable implements Runnable {

    final  MyRequstListFragment  fragment;
    final SearchRequest item;

    DeleteConfirmRunnable(MyRequstListFragment owner, SearchRequest c) {
        fragment=owner;
        item=c;
    }

    @Override
    public void run() {
        // The item is passed as the last argument, and MyRequstListHandler reads a SearchRequest
        // back from the reply's tag to remove that row.
        fragment.requester.deleteRequest(item.id, fragment.handler, item);
    }
}
