package com.fenvatix.baseData.studentRequst;

import com.fenvatix.audio.showActivity.Sound_Data;

/**
 * Plain holder with no parsing. status starts at "1", type at "0" and defaultRating at "5", while
 * description, remark and extra start empty rather than null.
 */
public class StudentRequstData {

	public final String className = "com.fenvatix.baseData.StudentRequst.StudentRequstData";

	public String requestId;
	public String teacherName;
	public String grade;
	public String gradeName;
	public String studentName;
	public String subjectName;
	public String status;
	public String type;
	public String content;
	public String title;
	public String address;
	public String phone;
	public String description = "";
	public String remark = "";
	public String extra = "";
	public String defaultRating = "5";
	public String note;
	public String level;
	public String endTime;
	public String startTime;
	public Sound_Data sound;
	public String validNum, subject, province, city, region, regionName, teachNumUnit;
	// the pickers' own names for sex, valid hours, mode, grade and unit; each is copied to the member sent
	public String teachNum, showMobile, teacherSex, fee, failTime;

	public StudentRequstData() {
		this.status = "1";
		this.type = "0";
	}

}
