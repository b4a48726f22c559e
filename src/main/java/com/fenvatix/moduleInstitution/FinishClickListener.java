/*
 * Click handler that finishes the page's host activity. The page installs it as the frame's left
 * back button.
 */
package com.fenvatix.moduleInstitution;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final SearchCoursesInfoPage page;

    FinishClickListener(SearchCoursesInfoPage searchCoursesInfoPage) {
        this.page = searchCoursesInfoPage;
    }

    @Override
    public void onClick(View v) {
        this.page.activity.finish();
    }
}
