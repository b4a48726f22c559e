/*
 * Click listener that calls finish() on the InstitutionBranchListFragment given to its
 * constructor.
 */
package com.fenvatix.main.institution;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final InstitutionBranchListFragment owner;

    BackClickListener(InstitutionBranchListFragment page) {
        this.owner = page;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
