/*
 * Writes the trial-lesson choice into the owning fragment's submitData each time the radio group's
 * checked button changes, so an untouched group leaves the fragment's earlier value in place.
 */
package com.velbeVex.EditTeacherInfo;

import android.widget.RadioGroup;

import com.fenvatix.familyeducation.R;

class TeachingTypeListener implements RadioGroup.OnCheckedChangeListener {
	final TeacherBaseInfoFragment owner;
	TeachingTypeListener(TeacherBaseInfoFragment parent)
	{
		this.owner=parent;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Button 1 stores mode "1" and button 2 stores "0". Any other id leaves trialLesson
		// unchanged.
		if (checkedId == R.id.teacher_shijiang_radiogroup_1) {
			owner.submitData.trialLesson = "1";
		} else if (checkedId == R.id.teacher_shijiang_radiogroup_2) {
			owner.submitData.trialLesson = "0";
		}

	}

}
