package com.fenvatix.newframe.bean;

/**
 * A question asked about an activity, with the organiser's answer when there is one.
 */
public class CardQuestion {
    public String id;
    public String content;
    public String answer;
    public String nick;
    public String createTime;
}
