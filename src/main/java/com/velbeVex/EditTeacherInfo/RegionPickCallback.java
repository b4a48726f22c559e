/*
 * Receives picks from the subject selector bound in initSubjects and adds each picked item to the
 * fragment's subject list, so despite its name it feeds subjects, not regions; group picks are
 * ignored.
 */
package com.velbeVex.EditTeacherInfo;

import com.obvivo.SubjectSelector.SubjectListener;

class RegionPickCallback implements SubjectListener {
	final TeacherBaseInfoFragment fragment;

	RegionPickCallback(TeacherBaseInfoFragment teacherBaseInfoFragment) {
		fragment = teacherBaseInfoFragment;
	}

	@Override
	public void onGroupSelected(String label, String code) {

	}

	@Override
	public void onItemSelected(String label, String code) {
		TeacherBaseInfoFragment.RegionSubjectItem item = new TeacherBaseInfoFragment.RegionSubjectItem();
		item.label = label;
		item.code = code;
		// addSubject drops a pick whose code is already listed, so picking the same subject twice
		// leaves one entry.
		fragment.addSubject(item);
	}

}
