/*
 * Runnable that runs when the user confirms. It deletes the collection by id through the
 * fragment's netHelper and passes the item along so PostListHandler can remove it.
 */
package com.fenvatix.wode.posts;

import com.fenvatix.baseData.person.CollectionData;

class CollectionCancelTask implements Runnable {
    final PostListFragment owner;
    final CollectionData person;
    CollectionCancelTask( PostListFragment fragment, CollectionData person ) {
        owner = fragment;
        this.person = person;
    }

    @Override
    public void run() {
        owner.netHelper.deleteCollection( person.id, owner.handler, person );
    }
}
