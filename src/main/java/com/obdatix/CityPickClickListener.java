/*
 * Opens the city chooser from the fragment's host activity, passing codes 100 and 200, when the
 * current-city row is clicked.
 */
package com.obdatix;

import android.view.View;

import com.fenvatix.wode.city.Ciyt_SchoolChooseActivity;

class CityPickClickListener implements View.OnClickListener {
    final GroupCategoryFragment fragment;

    CityPickClickListener(GroupCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Ciyt_SchoolChooseActivity.startCityForResult(fragment.activity,
                100,
                200);
    }
}
