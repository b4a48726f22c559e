/*
 * Upload job that HonorListFragment.onActivityResult runs under the progress dialog: it sends the
 * picked image paths through the fragment's honorLoader, and the reply goes to the fragment's
 * handler.
 */
package com.fenvatix.locationImageDirectsFragment;

import java.util.ArrayList;

@SuppressWarnings({"rawtypes","unchecked"})
class UploadPathsRunnable implements Runnable
{

    final HonorListFragment fragment;
    final ArrayList paths;
    UploadPathsRunnable(HonorListFragment honorlistfragment, ArrayList alist) {
        this.fragment = honorlistfragment;
        this.paths = alist;
    }

    @Override
    public void run()
    {
        // honorLoader is always set by reloadData in onActivityCreated before any upload can
        // start. The upload reply leads HonorListHandler to reload the list.
        fragment.honorLoader.uploadImages(this.paths, fragment.handler,null);
    }
}
