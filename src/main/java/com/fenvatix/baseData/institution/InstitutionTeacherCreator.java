/*
 * Unparcels InstitutionTeacher for its CREATOR. readFromParcel reads the five strings in the order
 * InstitutionTeacher.writeToParcel wrote them, and the untyped interface methods forward to the
 * typed helpers.
 */
package com.fenvatix.baseData.institution;

import android.os.Parcel;
import android.os.Parcelable;

final class InstitutionTeacherCreator
        implements Parcelable.Creator {
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    public Object[] newArray(int size) {
        return newInstitutionTeacherArray(size);
    }

    public InstitutionTeacher readFromParcel(Parcel source) {
        InstitutionTeacher teacher = new InstitutionTeacher();
        teacher.id = source.readString();
        teacher.name = source.readString();
        teacher.institutionId = source.readString();
        teacher.headPortrait = source.readString();
        teacher.introduction = source.readString();
        return teacher;
    }

    public InstitutionTeacher[] newInstitutionTeacherArray(int size) {
        return new InstitutionTeacher[size];
    }
}
