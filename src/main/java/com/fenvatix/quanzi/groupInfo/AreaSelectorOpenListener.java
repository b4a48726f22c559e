/*
 * Click handler that opens the host CategoryPicker's popup over the given item list, starting at
 * the stored index. It wraps itself in an AreaSelectorResultListener so that the picked entry
 * reaches the stored listener.
 */
package com.fenvatix.quanzi.groupInfo;

import android.view.View;

import java.util.ArrayList;

class AreaSelectorOpenListener implements View.OnClickListener
{
    final ArrayList items;
    final int index;
    final CategoryPicker.CategorySelectListener listener;
    final CategoryPicker host;


    AreaSelectorOpenListener(CategoryPicker h, ArrayList i, int idx, CategoryPicker.CategorySelectListener t)
    {
        host = h;
        items = i;
        index = idx;
        listener = t;
    }

    @Override
    public void onClick(View v)
    {
        host.showPopup(items, index, new AreaSelectorResultListener(this));

    }

}
