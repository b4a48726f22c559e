/*
 * Click handler that closes the recommend-teacher activity it was built with by calling its finish
 * method.
 */
package com.fenvatix.moduleInstitution;

import android.view.View;

class ActivityCloseClickListener implements View.OnClickListener
{
   final InstitutionRecommendTeacherActivity activity;
   ActivityCloseClickListener(InstitutionRecommendTeacherActivity activity){
	   this.activity=activity;
   }
@Override
public void onClick(View v) {
	activity.finish();
}


}
