/*
 * Reacts to the order popup's course-type radio group, which is attached only when the course can
 * be tried. The try option sets orderParams.address to "1" and shows a zero price. The general
 * option sets "0" and shows the item's real price. Any other checked id changes nothing.
 */
package com.fenvatix.moduleInstitution;

import android.widget.RadioGroup;

import com.fenvatix.familyeducation.R;

class CourseTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final SearchCoursesInfoPage page;

    CourseTypeCheckedListener(SearchCoursesInfoPage searchCoursesInfoPage) {
        this.page = searchCoursesInfoPage;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.try_course_radiobutton:
                this.page.orderParams.address = "1";
                this.page.updatePriceDisplay("try");
                return;
            case R.id.general_course_radiobutton:
                this.page.orderParams.address = "0";
                this.page.updatePriceDisplay("general");
                return;
            default:
                return;
        }
    }
}
