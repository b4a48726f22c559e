/*
 * A click on the collection view starts a favourite toggle through
 * CollectionLifeCycle.startCollection.
 */
package com.fenvatix.wode.integral;

import android.view.View;

class CollectionClickListener implements View.OnClickListener {
    final CollectionLifeCycle owner;

    CollectionClickListener(CollectionLifeCycle owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.startCollection();
    }
}
