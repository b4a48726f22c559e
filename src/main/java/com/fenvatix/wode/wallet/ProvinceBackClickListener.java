/*
 * Back button of the province list; it finishes the hosting activity instead of popping the
 * fragment.
 */
package com.fenvatix.wode.wallet;

import android.view.View;

class ProvinceBackClickListener implements View.OnClickListener {
    final ProvinceListFragment owner;

    ProvinceBackClickListener(ProvinceListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.activity.finish();
    }
}
