/*
 * Pairs a tab title with the fragment shown for that tab.
 */
package com.fenvatix.newframe.bean;

import com.fenvatix.newframe.party.base.LoadingBaseFragment;

public class TabInfo {
    public String title;
    public LoadingBaseFragment fragment;
}
