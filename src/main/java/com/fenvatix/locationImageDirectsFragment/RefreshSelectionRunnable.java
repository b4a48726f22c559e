/*
 * Holds a list and, when run, passes it to onDataLoaded on the fragment field of the given
 * DirectsLoadCallback.
 */
package com.fenvatix.locationImageDirectsFragment;

import java.util.ArrayList;

class RefreshSelectionRunnable implements Runnable {

    final DirectsLoadCallback fragment;
    final ArrayList list;

    RefreshSelectionRunnable(DirectsLoadCallback fragment, ArrayList list)
    {
        this.fragment=fragment;
        this.list=list;
    }

    @Override
    public void run() {
        fragment.fragment.onDataLoaded(list);
    }
}
