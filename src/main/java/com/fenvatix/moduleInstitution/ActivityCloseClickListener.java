package com.fenvatix.moduleInstitution;

import android.view.View;

class ActivityCloseClickListener implements View.OnClickListener
{
   final InstitutionRecommendTeacherActivity activity;
   ActivityCloseClickListener(InstitutionRecommendTeacherActivity instrumentActivity){
	   activity=instrumentActivity;
   }
@Override
public void onClick(View v) {
	activity.finish();
}


}
