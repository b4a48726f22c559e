/*
 * Click handler that asks the host activity to open city selection; the fragment's
 * onActivityResult acts only on result code 200.
 */
package com.fenvatix.wode.city;

import android.view.View;

//选择城市点击监听
class CityClickListener implements View.OnClickListener {final CitySchoolListFragment fragment;
CityClickListener(CitySchoolListFragment fragment2) {
	this.fragment = fragment2;
  }
  @Override
  public void onClick(View v) {
	  Ciyt_SchoolChooseActivity.startCityForResult(fragment.activity, 100, 200);
  }
}
