/*
 * Sends clicks from five rows of the edit screen to the action for each row. The child birthday
 * and own birthday rows open the fragment's date dialog with the child flag true or false. The
 * head image row opens the photo picker, the sex row shows the wheel popup built in initViews, and
 * the city row starts the city chooser.
 */
package com.fenvatix.wode.ugcFragment;

import android.view.View;

import com.fenvatix.ui.wheelpopWindow.WheelPopwindow;

class ChooseClickListener implements View.OnClickListener
{
    final PersonEditInfoFragment fragment;
    final View childAgeGroup;
    final View headImgGroup;
    final View birthdayGroup;
    final View sexGroup;
    final WheelPopwindow sexPicker;
    final View cityGroup;

    ChooseClickListener(PersonEditInfoFragment paramPersonEditInfoFragment, View paramView1, View paramView2, View paramView3, View paramView4, WheelPopwindow paramWheelPopwindow, View paramView5)
    {
        this.fragment = paramPersonEditInfoFragment;
        this.childAgeGroup = paramView1;
        this.headImgGroup = paramView2;
        this.birthdayGroup = paramView3;
        this.sexGroup = paramView4;
        this.sexPicker = paramWheelPopwindow;
        this.cityGroup = paramView5;
    }

    public void onClick(View paramView)
    {
        // All five views share this one instance, so the clicked view is matched by identity. A
        // view that matches none of them has no effect.
        if (paramView == this.childAgeGroup)
            this.fragment.showBirthdayPicker(true);
        else if (paramView == this.headImgGroup)
            this.fragment.openPhotoPicker();
        else if (paramView == this.birthdayGroup)
            this.fragment.showBirthdayPicker(false);
        else if (paramView == this.sexGroup)
            this.sexPicker.show();
        else if (paramView == this.cityGroup)
            this.fragment.openSchoolChooser();
   }
}
