package com.fenvatix.baseData.submit;

import com.fenvatix.audio.showActivity.Sound_Data;

/**
 * A teacher's one-to-one offer as the edit form fills it and TeacherInfoHelper.saveTeacherProfile
 * sends it (teacher/saveTeacherAbilityInfo). Ids are comma-separated lists.
 */
public class TeacherSubmitData {
    public String subjectIds;
    public String fee;
    public String courseTotal;
    public String trialLesson;
    public String teachMode;
    public String teachingAge;
    public String teachTimes;
    public String regionIds;
    public String cityName;
    public String districtName;
    public String streetName;
    public String address;
    public String latitude;
    public String longitude;
    public String shortIntro;
    public String description;
    public Sound_Data sound;
}
