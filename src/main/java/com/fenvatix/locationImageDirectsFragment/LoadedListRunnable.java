/*
 * Posted by DataLoadTask to the UI thread; run passes the loaded list, which may be null, to the
 * fragment's refreshSelection.
 */
package com.fenvatix.locationImageDirectsFragment;

import java.util.ArrayList;

class LoadedListRunnable implements Runnable {
    final ArrayList list;
    final DataLoadTask  task;
    LoadedListRunnable(DataLoadTask task, ArrayList      list)
    {
        this.task=task;
        this.list=list;
    }

    @Override
    public void run() {
        task.fragment.refreshSelection(this.list);
    }
}
