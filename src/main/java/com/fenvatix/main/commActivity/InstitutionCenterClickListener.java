/*
 * Dispatches clicks from the institution center's five buttons. One instance is shared by all of
 * them, and onClick compares the clicked view by reference against the stored buttons to pick
 * which screen to open, passing the owning fragment's activity as the context.
 */
package com.fenvatix.main.commActivity;

import android.view.View;
import android.view.View.OnClickListener;

import com.fenvatix.locationImageDirectsFragment.ImagesActivity;
import com.fenvatix.quanzi.groupInfo.QuanziCommActivity;

class InstitutionCenterClickListener implements OnClickListener {

	final PersonCenterFragment owner;
	final View editCourseButton ;
	final View courseManagerButton;
	final View honourButton;
	final View editGroupButton;
	final View editBaseInfoButton;
	
	InstitutionCenterClickListener(PersonCenterFragment owner, View vEditCourse, View vCourseManager, View vHonour, View vEditGroup, View vEditBaseInfo){
		this.owner = owner;
		this.editCourseButton = vEditCourse;
		this.courseManagerButton = vCourseManager;
		this.honourButton = vHonour;
		this.editGroupButton = vEditGroup;
		this.editBaseInfoButton = vEditBaseInfo;
	}
	
	@Override
	public void onClick(View v) {
		
		// A click from a view that is not one of the five stored ones matches no branch and is
		// ignored.
		if( v == this.editCourseButton ){//发布课程
			AppActivity.startCourseEdit( owner.activity, false );
		}else if( v==this.courseManagerButton ){//课程管理
			AppActivity.startReleaseCoursesList( owner.activity );
		}else if( v==this.honourButton ){//荣誉
			ImagesActivity.startHonorList(owner.activity, false, "my");
		}else if( v==this.editGroupButton ){//圈子管理
			QuanziCommActivity.startGroupEdit(owner.activity,"");
		}else if( v==this.editBaseInfoButton ){//管理机构资料
			AppActivity.startEditInstitution( owner.activity, true );
		}
	}

}
