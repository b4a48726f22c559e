/*
 * Returns the selection to the host activity and finishes it. Each selected item contributes its
 * key, or its file path when key is null, in selection order. With no selection, the host receives
 * null rather than an empty list.
 */
package com.fenvatix.locationImageDirectsFragment;

import android.view.View;

import com.fenvatix.gallery.ImageItem;

import java.util.ArrayList;

 class SubmitClickListener implements View.OnClickListener {

    final ImagesFragment fragment;

    SubmitClickListener(ImagesFragment fragment)
    {
        this.fragment=fragment;
    }
    @Override
    public void onClick(View v) {


        if (fragment.selectedImages != null && fragment.selectedImages.size() >= 1) {
            ArrayList<String> pathArray=new ArrayList<String>();

            for(int i=0;i<fragment.selectedImages.size();i++)
            {
                ImageItem item=fragment.selectedImages.get(i);
                String key=item.key;
                pathArray.add(key==null?item.getFilePath():key);
            }

            fragment.hostActivity.setSelectedPaths(pathArray);
            fragment.hostActivity.finish();

        } else {
            fragment.hostActivity.setSelectedPaths(null);
            fragment.hostActivity.finish();

        }
    }
}
