package com.fenvatix.newframe.bean;

import java.io.Serializable;

/**
 * A branch (store) where a card can be used; passed between screens in an intent.
 */
public class BranchStore implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String name;
    public String cardInfo;
    public String address;
    public String location;
}
