/*
 * Handles the footer preview button: teacher centers open the teacher info screen and institution
 * centers the institution info screen, each started from the owning fragment's activity with an
 * empty string argument.
 */
package com.fenvatix.main.commActivity;

import android.view.View;
import android.view.View.OnClickListener;

import com.fenvatix.modulegenearch.requst.SpecificActivity;
import com.velbeVex.EditTeacherInfo.TeacherInfoActivity;

class PreviewClickListener implements OnClickListener {

	final PersonCenterFragment owner;
	final boolean isTeacher;
	
	PreviewClickListener(PersonCenterFragment owner, boolean isTeacher){
		this.owner = owner;
		this.isTeacher = isTeacher;
	}
	
	@Override
	public void onClick(View v) {
		if( isTeacher )
		{
			TeacherInfoActivity.startTeacherInfo( owner.activity, "");
		}else{
			SpecificActivity.startInstitutionInfo( owner.activity,"" );
		}
	}

}
