/*
 * Background load for ImagesFragment. execute reads the image list for the fragment's displayName
 * through its ImageListLoader, then posts the result to the UI thread in a LoadedListRunnable;
 * onStart and onFinish do nothing.
 */
package com.fenvatix.locationImageDirectsFragment;

import com.fenvatix.gallery.ImageItem;
import com.fenvatix.net.http.Task;

import java.util.ArrayList;

class DataLoadTask extends Task {

    final ImagesFragment fragment;
    DataLoadTask(ImagesFragment fragment)
    {
        this.fragment=fragment;

    }
    @Override
    public void onStart() {

    }

    @Override
    public void execute() {
        ArrayList<ImageItem> aList = fragment.imageRepository.loadImages(fragment.hostActivity, fragment.displayName);

        fragment.hostActivity.runOnUiThread(new LoadedListRunnable(this,aList));

    }

    @Override
    public void onFinish() {

    }
}
