/*
 * Click handler for the search button; the fragment's startSearch either prompts for input or
 * reloads.
 */
package com.fenvatix.wode.city;

import android.view.View;

//搜索被点击了
 class SearchClickListener implements View.OnClickListener { final CitySchoolListFragment fragment;
 SearchClickListener(CitySchoolListFragment fragment2) {
	this.fragment = fragment2;
  }
@Override
public void onClick(View v) {
	fragment.startSearch();
}
}
