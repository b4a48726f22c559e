/*
 * Click handler that opens the host CategoryPicker's popup over the top-level items, starting at
 * the host's current selectedIndex, and sends the pick through a SelectorResultListener to the
 * stored listener.
 */
package com.fenvatix.quanzi.groupInfo;

import android.view.View;

import java.util.ArrayList;

class SelectorOpenListener implements View.OnClickListener
{
    final ArrayList items;
    final CategoryPicker host;
    final CategoryPicker.CategorySelectListener listener;

    SelectorOpenListener(CategoryPicker h, ArrayList i, CategoryPicker.CategorySelectListener t)
    {
        host = h;
        items = i;
        listener = t;
    }

    @Override
    public void onClick(View v)
    {


        // The index is read at click time, so the popup reopens at the last choice.
        host.showPopup(items, host.selectedIndex, new SelectorResultListener(this));

    }
}
