package com.fenvatix.newframe.view.xlist;

/** The list's refresh and load-more callbacks, under the name some screens import. */
public interface XListViewListener extends XListView.IXListViewListener {
}
