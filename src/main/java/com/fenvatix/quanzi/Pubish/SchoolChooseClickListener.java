/*
 * Click handler that opens the school chooser activity for a result, passing the owner fragment's
 * activity and the codes 100 and 200.
 */
package com.fenvatix.quanzi.Pubish;

import android.view.View;

import com.fenvatix.wode.city.Ciyt_SchoolChooseActivity;

class SchoolChooseClickListener implements View.OnClickListener {
    private final PublishFragment owner;

    SchoolChooseClickListener(final PublishFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Ciyt_SchoolChooseActivity.startCityForResult(owner.activity, 100, 200);
    }
}
