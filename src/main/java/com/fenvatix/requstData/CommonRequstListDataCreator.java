/*
 * Rebuilds CommonRequstListData objects from a Parcel, reading twelve strings and then one int in
 * a fixed order, and makes typed arrays for Parcelable.Creator. A Parcel holds no field names, so
 * the read order must match the order in which the fields were written.
 */
package com.fenvatix.requstData;

import android.os.Parcel;
import android.os.Parcelable;

 final class CommonRequstListDataCreator implements Parcelable.Creator{

     public Object createFromParcel(Parcel p)  {
         return parseFromParcel(p);
    }

     public Object[] newArray(int size)  {
        return newDataArray(size);
    }
     
     /**
      * The sequence goes id, title, content, userId, userName, headImgUrl, subject, grade,
      * address, price, createTime, status. Reordering any of these would shift every later value
      * into the wrong field.
      */
     public CommonRequstListData parseFromParcel(Parcel p){
         CommonRequstListData  ret = new  CommonRequstListData();
         ret.id = p.readString() ;
         ret.title = p.readString() ;
         ret.content = p.readString() ;
         ret.userId = p.readString() ;
         ret.userName = p.readString() ;
         ret.headImgUrl = p.readString() ;
         ret.subject = p.readString() ;
         ret.grade = p.readString() ;
         ret.address = p.readString() ;
         ret.price = p.readString() ;
         ret.createTime = p.readString() ;
         ret.status = p.readString() ;
         // count is the only int and is read last, after all twelve strings.
         ret.count = p.readInt() ;
          return ret;
     } ;

     public CommonRequstListData[] newDataArray(int size){
         return new CommonRequstListData[size];
     }
}
