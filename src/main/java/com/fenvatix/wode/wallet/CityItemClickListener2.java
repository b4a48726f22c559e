/*
 * Opens the city list for one province when its row is tapped, passing that province's bean and
 * request code 302 through the fragment's activity.
 */
package com.fenvatix.wode.wallet;

import android.view.View;

import com.db.fenvatix.CityBean;
import com.fenvatix.main.commActivity.AppActivity;

class CityItemClickListener2 implements View.OnClickListener {
    final ProvinceListFragment owner;

    final CityBean bean;

    CityItemClickListener2(ProvinceListFragment owner, CityBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        AppActivity.startCityList(owner.activity, 302, bean);
    }
}
