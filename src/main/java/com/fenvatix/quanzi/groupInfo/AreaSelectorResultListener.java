package com.fenvatix.quanzi.groupInfo;

import com.fenvatix.baseData.data.SubjectListData;
import com.fenvatix.ui.wheelpopWindow.WheelPopwindow;

class AreaSelectorResultListener implements WheelPopwindow.selectDataListener
{
    final AreaSelectorOpenListener parent;

    AreaSelectorResultListener(AreaSelectorOpenListener o)
    {
        parent = o;
    }

    @Override
    public void selectData(int index, Object text)
    {
        applySelection(index, (SubjectListData) text);
    }

    /**
     * Stores the second-level index and label, then reports the picked name and id to the listener
     * through onSubCategorySelected.
     */
    public void applySelection(int index, SubjectListData data)
    {
        parent.host.selectedSubIndex = index;
        parent.host.secondSpinnerText.setText(data.toString());
        parent.listener.onSubCategorySelected(data.name, data.id);
    }
}
