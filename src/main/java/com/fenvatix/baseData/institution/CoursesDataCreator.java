/*
 * Rebuilds CoursesData from a Parcel for that class's CREATOR field. readFromParcel consumes
 * values in the order CoursesData.writeToParcel produced them, so the two methods form one format.
 * The Object-typed interface methods only forward to the typed helpers.
 */
package com.fenvatix.baseData.institution;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

final class CoursesDataCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newCoursesDataArray(size);
    }

    /**
     * Reads booleans as ints equal to 1, and reads the trailing teacher with InstitutionTeacher's
     * class loader. Any order mismatch with writeToParcel would shift every later field.
     */
    public  CoursesData readFromParcel(Parcel source) {
        CoursesData data = new CoursesData();
        data.id = source.readString();
        data.userId = source.readString();
        data.institutionId = source.readString();
        data.teacherId = source.readString();
        data.title = source.readString();
        data.firstSubject = source.readString();
        data.subject = source.readString();
        data.introduction = source.readString();
        data.price = source.readString();
        data.discountPrice = source.readString();
        data.priceUnit = source.readString();
        data.isListen = (source.readInt() == 1);
        data.memberNum = source.readString();
        data.signupNum = source.readString();
        data.commentNum = source.readLong();
        data.beginDate = source.readString();
        data.review = source.readString();
        data.browseNum = source.readString();
        data.description = source.readString();
        // readStringList fills an existing list, so a fresh one is made first; the field is
        // therefore never null after unparcelling.
        data.followUserHeads = new ArrayList<>();
        source.readStringList(data.followUserHeads);
        data.isAnyTime = source.readInt() == 1;
        data.isCollection = source.readInt() == 1;
        data.status = source.readInt();
        data.institutionTeacherId = source.readString();
        data.institutionTeacherName = source.readString();
        data.isPromotion = source.readString();

        data.inventoryNum = source.readString();
        data.classNum = source.readString();
        data.unitPriceNum = source.readString();
        data.singleClassNum = source.readString();
        data.giveClassNum = source.readString();
        data.buyNotice = source.readString();

        data.teacher = source.readParcelable(InstitutionTeacher.class.getClassLoader());
        return data;

    }

    /**
     * Backs newArray; every element starts as null.
     */
    public CoursesData[] newCoursesDataArray(int size) {
        return new CoursesData[size];
    }
}
