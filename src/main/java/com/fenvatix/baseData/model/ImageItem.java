package com.fenvatix.baseData.model;

/**
 * A picture chosen for a post (its file path), or the "add a picture" cell (isAdd).
 */
public class ImageItem {
    public String path;
    public boolean isAdd;
}
