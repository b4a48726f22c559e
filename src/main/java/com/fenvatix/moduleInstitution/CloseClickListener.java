package com.fenvatix.moduleInstitution;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{
   final InstitutionMapFragment activity;
   CloseClickListener(InstitutionMapFragment fragment){activity=fragment;}
   
@Override
public void onClick(View v)
{
	activity.finish();
	
}

}
