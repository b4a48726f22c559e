/*
 * Takes the index picked in the sex wheel popup, shows the matching label and stores the sex in
 * editData as the index plus one. Index 0 becomes "1" and index 1 becomes "2", which matches
 * initViews mapping sex 2 to index 1.
 */
package com.fenvatix.wode.ugcFragment;

import android.widget.TextView;

import com.fenvatix.ui.wheelpopWindow.WheelPopwindow;

class SexSelectListener implements WheelPopwindow.selectDataListener
{
    final PersonEditInfoFragment fragment;
    final String[] sexItems;
    final TextView sexView;

    SexSelectListener(PersonEditInfoFragment paramPersonEditInfoFragment, TextView paramTextView, String[] paramArrayOfString)
    {
        this.fragment = paramPersonEditInfoFragment;
        this.sexView = paramTextView;
        this.sexItems = paramArrayOfString;
    }

    public void selectData(int paramInt, Object paramObject)
    {
        // The passed object is cast to String, but onSexSelected takes the label from its own
        // array by index.
        onSexSelected(paramInt, (String)paramObject);
    }

    public void onSexSelected(int paramInt, String paramString)
    {
        this.sexView.setText(this.sexItems[paramInt]);
        this.fragment.editData.sex = ""+(paramInt+1);
    }
}
