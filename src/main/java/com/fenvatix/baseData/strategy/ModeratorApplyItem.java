package com.fenvatix.baseData.strategy;

/**
 * A topic in the topic picker: its code and name.
 */
public class ModeratorApplyItem {
    public String code;
    public String name;
}
