/*
 * Background task that ImageDirectsFragment schedules on its SingleThreadQueue: execute loads the
 * image buckets and hands the list to RefreshSelectionRunnable on the UI thread.
 */
package com.fenvatix.locationImageDirectsFragment;

import com.fenvatix.gallery.ImageBucket;
import com.fenvatix.net.http.Task;

import java.util.ArrayList;

class DirectsLoadCallback extends Task
{
    final ImageDirectsFragment fragment;
    DirectsLoadCallback(ImageDirectsFragment imagedirectsfragment) {
        super();
        this.fragment = imagedirectsfragment;
    }

    @Override
    public void onStart() {

    }

    /**
     * Runs on the queue, so the loaded list must not touch views here. Posting through
     * runOnUiThread moves the result back to the main thread.
     */
    @Override
    public void execute() {
        ArrayList<ImageBucket> data = fragment.dataSource.loadBuckets(fragment.hostActivity);
        fragment.hostActivity.runOnUiThread(new RefreshSelectionRunnable(this,data));
    }

    @Override
    public void onFinish() {

    }
}
