/*
 * Dispatches clicks from the teacher center's six buttons and starts the matching screen from the
 * owning fragment's activity. One shared instance tells the buttons apart by reference against the
 * views stored at construction. Views that match none are ignored.
 */
package com.fenvatix.main.commActivity;

import android.view.View;
import android.view.View.OnClickListener;

import com.fenvatix.locationImageDirectsFragment.ImagesActivity;
import com.fenvatix.quanzi.groupInfo.QuanziCommActivity;
import com.velbeVex.EditTeacherInfo.TeacherBaseInfoEditActivity;
import com.velbeVex.EditTeacherInfo.TeacherInfoActivity;

class TeacherCenterClickListener implements OnClickListener{

	final PersonCenterFragment owner;
	final View editCourseButton;
	final View courseManagerButton;
	final View honourButton; 
	final View editGroupButton;
	final View identityAuthButton;
	final View editBaseInfoButton;
	
	TeacherCenterClickListener( PersonCenterFragment owner,View vEditCourse, View vCourseManager, View vHonour, View vEditGroup, View vIdentityAuth, View vEditbaseInfo ){
		this.owner = owner;
		this.editCourseButton = vEditCourse;
		this.courseManagerButton = vCourseManager;
		this.honourButton = vHonour;
		this.editGroupButton = vEditGroup;
		this.identityAuthButton = vIdentityAuth;
		this.editBaseInfoButton = vEditbaseInfo ;
	}
	
	@Override
	public void onClick(View v) {
		
		if( v==this.editCourseButton )
		{
			// Passes true where the institution listener passes false, both here and for
			// startHonorList below.
			AppActivity.startCourseEdit( owner.activity, true );
		}else if( v==this.courseManagerButton ){
			// Course management opens the course info list with a null first argument and a fixed
			// label, unlike the institution's release list.
			AppActivity.startCoursesInfo( owner.activity, null,"课程" );
		}else if( v==this.honourButton ){
			ImagesActivity.startHonorList( owner.activity , true, "my");
		}else if( v==this.editGroupButton ){
			QuanziCommActivity.startGroupEdit(owner.activity, "");
		}else if( v==this.identityAuthButton ){
			TeacherInfoActivity.startAuthentication( owner.activity );
		}else if( v==this.editBaseInfoButton ){
			TeacherBaseInfoEditActivity.launch(owner.activity, true);
		}
	}
	
}
