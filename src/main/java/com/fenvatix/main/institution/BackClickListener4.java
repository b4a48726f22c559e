/*
 * Back-button listener for the type-filtered institution list; each click calls finish on the
 * fragment given at construction.
 */
package com.fenvatix.main.institution;

import android.view.View;

class BackClickListener4 implements View.OnClickListener {
	final InstitutionTypeListFragment fragment;
	
	BackClickListener4(InstitutionTypeListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.finish();
	}

}
