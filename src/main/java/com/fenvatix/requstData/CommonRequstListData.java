package com.fenvatix.requstData;

/**
 * One tutoring request row as CommonRequstListDataCreator reads it back from a Parcel.
 */
public class CommonRequstListData {
    public String id;
    public String title;
    public String content;
    public String userId;
    public String userName;
    public String headImgUrl;
    public String subject;
    public String grade;
    public String address;
    public String price;
    public String createTime;
    public String status;
    public int count;
}
