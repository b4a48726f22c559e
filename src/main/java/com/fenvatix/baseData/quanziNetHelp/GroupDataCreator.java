/*
 * Rebuilds GroupData objects from a Parcel for GroupData.CREATOR, reading the strings and two
 * nested Parcelables in exactly the order GroupData.writeToParcel wrote them; newArray supplies a
 * typed array of the requested size.
 */
package com.fenvatix.baseData.quanziNetHelp;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvatix.baseData.person.FollowUser;

final class GroupDataCreator implements Parcelable.Creator<GroupData> {

        @Override
        public GroupData createFromParcel(Parcel source) {
            return readGroupData(source);
        }

        @Override
        public GroupData[] newArray(int size) {
            return createGroupArray(size);
        }

        /**
         * Starts from a fresh GroupData, so isLoadMore, which is never written, comes back false.
         */
        public GroupData readGroupData(Parcel source) {
            GroupData data = new GroupData();

            data.id = source.readString();
            data.name = source.readString();
            data.type = source.readString();
            data.content = source.readString();
            data.icon = source.readString();
            data.memberNum = source.readString();
            data.postsNum = source.readString();
            data.todayPostsNum = source.readString();
            data.createTime = source.readString();
            data.isAdded = source.readString();
            data.cityId = source.readString();
            data.supportPostsType = source.readString();
            data.userId = source.readString();
            // readParcelable needs a class loader that can find the nested type, so the FollowUser
            // and ShareInfoData loaders are passed for user and shareInfo.
            data.user = source.readParcelable(FollowUser.class.getClassLoader());
            data.shareInfo = source.readParcelable(ShareInfoData.class.getClassLoader());
            data.categoryId = source.readString();
            data.childCategoryId = source.readString();
            return data;

        }

        public GroupData[] createGroupArray(int size) {
            return new GroupData[size];
        }

    }
