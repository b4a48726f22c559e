/*
 * Click handler that finishes the map fragment it holds, used as a back action.
 */
package com.fenvatix.moduleInstitution;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{
   final InstitutionMapFragment fragment;
   CloseClickListener(InstitutionMapFragment fragment){this.fragment=fragment;}
   
@Override
public void onClick(View v)
{
	fragment.finish();
	
}

}
