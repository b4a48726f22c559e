/*
 * A user entry exposed through getters, in which the choice flag is the only field that can change
 * after parsing. parse fills every field from JSON and turns is_choice into a boolean.
 */
package com.fenvatix.newframe.bean;

import com.fenvatix.util.json.JsonParser;

public class UserInfo2 {
    private String id;
    private String name;
    private String headPortrait;
    private String message;
    private String mobile;
    private String contacts;
    private boolean choice;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getMessage() {
        return message;
    }

    public String getMobile() {
        return mobile;
    }

    public String getContacts() {
        return contacts;
    }

    public boolean getChoice() {
        return choice;
    }


    /**
     * The only setter, so the selection flag is the one value a screen can change after parse.
     */
    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    public static UserInfo2 parse(JsonParser p) {
        UserInfo2 userInfo = new UserInfo2();
        userInfo.id = p.getString("id");
        userInfo.name = p.getString("name");
        userInfo.headPortrait = p.getString("head_portrait");
        userInfo.message = p.getString("message");
        userInfo.mobile = p.getString("mobile");
        userInfo.contacts = p.getString("contacts");

        String is_choice = p.getString("is_choice");
        // Only "1" gives true. equals is called on the fetched value, so if getString yields null
        // for is_choice this line throws NullPointerException.
        userInfo.choice = is_choice.equals("1");
        return userInfo;
    }
}
