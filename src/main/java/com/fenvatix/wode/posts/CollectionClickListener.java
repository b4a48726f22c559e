/*
 * Click handler for a collection row's delete button. It reaches PostListFragment through the
 * holder's owner and asks it to cancel the bound collection.
 */
package com.fenvatix.wode.posts;

import android.view.View;

import com.fenvatix.baseData.person.CollectionData;

class CollectionClickListener implements View.OnClickListener {
    final CollectionHolder owner;
    final CollectionData person;

    CollectionClickListener( CollectionHolder fragment, CollectionData person) {
        owner = fragment;
        this.person = person;
    }

    @Override
    public void onClick(View v) {
        owner.owner.cancelCollection( person );
    }
}
