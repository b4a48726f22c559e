package com.fenvatix.newframe.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A square event being created: the first step's form, then the needs chosen in the second step.
 * Travels between the steps and to the preview as an intent extra.
 */
public class CreateEventData implements Serializable {
    public String theme;
    public String startTime;
    public String endTime;
    public String phone;
    public String location;
    public String minAge;
    public String maxAge;
    public String profile;
    public List<ActivityRequest> requests;
}
