/*
 * List item holding an image path and an add-button flag; toString gives the path.
 */
package com.fenvatix.quanzi.Pubish;

import com.fenvatix.baseData.data.BaseListItemData;

class PhotoEntry extends BaseListItemData {
    public String path;
    public boolean isAddButton;

    @Override
    public String toString() {
        return path;
    }
}
