package com.fenvatix.baseData.studentRequst;

import com.fenvatix.audio.showActivity.Sound_Data;

/**
 * Plain holder with no parsing. teachMode starts at "1", sex at "0" and validTime at "5", while
 * description, remark and extra start empty rather than null.
 */
public class StudentRequstData {

	public final String className = "com.fenvatix.baseData.StudentRequst.StudentRequstData";

	public String requestId;
	public String studentName;
	public String grade;
	public String gradeName;
	public String firstSubject;
	public String subjectName;
	public String teachMode;
	public String sex;
	public String content;
	public String title;
	public String address;
	public String phone;
	public String description = "";
	public String remark = "";
	public String extra = "";
	public String validTime = "5";
	public String fee;
	public String level;
	public String teachNum;
	public String teachTime;
	public Sound_Data sound;
	public String validNum, subject, city, region, longitude, latitude, teachNumUnit;

	public StudentRequstData() {
		this.teachMode = "1";
		this.sex = "0";
	}

}
