/*
 * Maps album positions to entries of the fragment's live image list, reading it on every call so
 * deletions show up at once.
 */
package com.fenvatix.quanzi.albumActivity;

import com.fenvatix.quanzi.albumImage.ImageProvider;

class FragmentImageSource implements ImageProvider.ImageLabelSource {
    final MoreImageFragment fragment;
    FragmentImageSource(MoreImageFragment parent){
        fragment = parent;
    }
    @Override
    public String getImageUrl(int index) {
        // Outside the native browser the load URL gets an _800 suffix, so an entry a.jpg loads as
        // a.jpg_800, while the key stays the bare entry.
        return fragment.nativeBrowser ? fragment.imageUrls.get(
                index
        ) : (fragment.imageUrls.get(index) + "_800");
    }

    @Override
    public int getCount() {
        return fragment.imageUrls.size();
    }

    @Override
    public String getImageKey(int index) {
        return fragment.imageUrls.get(index);
    }
}
