/*
 * Routes clicks from the ordinary person center's five buttons to the matching open method on the
 * owning fragment, which starts the screen; one instance serves all five views.
 */
package com.fenvatix.main.commActivity;

import android.view.View;
import android.view.View.OnClickListener;

class PersonCenterClickListener implements OnClickListener{
	final PersonCenterFragment owner;
	final View myRequestButton;
	final View myCourseButton;
	final View releaseRequestButton;
	final View attentionTeacherButton;
	final View attentionInstitutionButton;
	
	PersonCenterClickListener(PersonCenterFragment owner, View vMyRequest, View vMyCourse, View vReleaseRequest, View vAttentionTeacher, View vAttentionInstitution){
		
		this.owner = owner;
		this.myRequestButton = vMyRequest;
		this.myCourseButton = vMyCourse;
		this.releaseRequestButton = vReleaseRequest;
		this.attentionTeacherButton = vAttentionTeacher;
		this.attentionInstitutionButton = vAttentionInstitution;
	}
	
	@Override
	public void onClick(View v) {
		
		// Buttons are told apart by reference equality with the views captured in the constructor,
		// so any other view falls through without action.
		if( v == myRequestButton )
		{
			owner.openMyRequests();
		}else if( v == myCourseButton )
		{
			owner.openMyCourses();
		}else if( v == releaseRequestButton )
		{
			owner.openReleaseRequest();
		}else if( v == attentionTeacherButton )
		{
			owner.openAttentionTeachers();
		}else if( v == attentionInstitutionButton )
		{
			owner.openAttentionInstitutions();
		}
	}
}
