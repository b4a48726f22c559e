/*
 * Receives a top-level pick from the wheel popup, stores its index in the host, rebuilds the
 * second level for it and shows its label.
 */
package com.fenvatix.quanzi.groupInfo;

import com.fenvatix.baseData.data.SubjectListData;
import com.fenvatix.ui.wheelpopWindow.WheelPopwindow;

class SelectorResultListener implements WheelPopwindow.selectDataListener
{
    final SelectorOpenListener parent;

    SelectorResultListener(SelectorOpenListener o)
    {
        parent = o;
    }

    @Override
    public void selectData(int index, Object text)
    {
        // The popup's value must be a SubjectListData, or the cast throws.
        applySelection(index, (SubjectListData) text);
    }

    public void applySelection(int index, SubjectListData data)
    {
        parent.host.selectedIndex = index;
        // bindSubCategory gets 0 as its last argument, together with the same listener that later
        // receives sub-category picks.
        parent.host.bindSubCategory(data, parent.listener, 0);
        parent.host.firstSpinnerText.setText(data.toString());

    }
}
