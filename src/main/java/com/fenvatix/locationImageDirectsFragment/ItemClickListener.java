/*
 * Handles a click on a grid cell, or on its check icon, for one ImageItem. In both cases, an image
 * with a nonzero orientation and no key is first loaded through BitmapLoader with 600, 600 as size
 * arguments and rotated. It is then saved through the host's image controller, the returned key is
 * stored on the item, and the temporary bitmap is recycled; once key is set, this step is skipped.
 * A check-icon click toggles the selection through selectImage. Any other click opens
 * MoreImageActivity on a one-entry list holding the key, or the file path when there is no key,
 * starting at position 0.
 */
package com.fenvatix.locationImageDirectsFragment;

import android.graphics.Bitmap;
import android.view.View;

import com.fenvatix.common.io.BitmapLoader;
import com.fenvatix.g.d.BitmapUtil;
import com.fenvatix.gallery.ImageItem;
import com.fenvatix.quanzi.albumActivity.MoreImageActivity;

import java.util.ArrayList;

class ItemClickListener implements View.OnClickListener {
    final ImagesFragment.ImageViewHolder holder;
    final ImageItem item;
    ItemClickListener(ImagesFragment.ImageViewHolder holder,ImageItem item)
    {
        this.holder=holder;
        this.item=item;
    }

    @Override
    public void onClick(View v) {
        
        String path= item.getFilePath();
        if (v == holder.checkIcon) {
            if (item.getOrientation() != 0 && item.key==null) {
                Bitmap tempImage = BitmapLoader.loadBitmap(path, false, 600, 600, false);
                tempImage = BitmapUtil.rotate(tempImage, item.getOrientation());
                String key = holder.fragment.hostActivity.getImageController().saveBitmap(tempImage);
                item.key = key;
                if (tempImage != null && !tempImage.isRecycled()) {
                    tempImage.recycle();
                }
            }
            boolean select = !item.isChecked();
            item.setChecked(select);
            // The icon is cleared, then lit only if selectImage accepted the item, so a refused
            // selection leaves it unlit.
            holder.checkIcon.setSelected(false);

            if (select) {
                boolean isSelected = holder.fragment.selectImage(item, true);

                holder.checkIcon.setSelected(isSelected);
            } else
                holder.fragment.selectImage(item, false);
        } else {
            if (item.getOrientation() != 0 && item.key==null) {
                Bitmap tempImage = BitmapLoader.loadBitmap(path, false, 600, 600, false);
                tempImage = BitmapUtil.rotate(tempImage, item.getOrientation());
                String key = holder.fragment.hostActivity.getImageController().saveBitmap(tempImage);
                item.key = key;
                if (tempImage != null && !tempImage.isRecycled()) {
                    tempImage.recycle();
                }
            }
            ArrayList<String> aList = new ArrayList<String>();
            if(item.key!=null)
            {
                aList.add(item.key);
            }
            else
                aList.add(path);
            MoreImageActivity.start(holder.fragment.hostActivity, aList, 0);
        }
    }
}
