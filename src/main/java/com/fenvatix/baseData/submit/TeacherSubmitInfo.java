package com.fenvatix.baseData.submit;

/**
 * A teacher's base info as the edit screen fills it and TeacherInfoHelper.saveTeacherInfo sends
 * it (teacher/saveTeacherBaseInfo); headImagePath is the local head image to upload.
 */
public class TeacherSubmitInfo {
    public String nickname;
    public String sex;
    public String birthday;
    public String education;
    public String school;
    public String speciality;
    public String graduateTime;
    public String teacherType;
    public String appendInfo;
    public String headImagePath;
}
