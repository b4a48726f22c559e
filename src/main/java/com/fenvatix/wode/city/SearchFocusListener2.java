/*
 * On focus loss, sets the search field's input type to TYPE_NULL so no soft keyboard opens;
 * ClearTouchListener restores the saved type on the next touch.
 */
package com.fenvatix.wode.city;

import android.text.InputType;
import android.view.View;

//搜索框的焦点改变
class SearchFocusListener2 implements View.OnFocusChangeListener { final CitySchoolListFragment fragment;
SearchFocusListener2(CitySchoolListFragment fragment2) {
	this.fragment = fragment2;
  }
@Override
public void onFocusChange(View v, boolean hasFocus) {
	if(!hasFocus){
		fragment.searchInput.setInputType(InputType.TYPE_NULL); //禁用系统软键盘
	}
	fragment.showingKeyboard=false;

}
}
