/*
 * Bundles a news item list with one AdObject; nothing here fills either field.
 */
package com.fenvatix.baseData.adObject;

import com.fenvatix.baseData.baseListData.BaseListData;

/**
 *  资讯（广告+列表）
 */
public class NewsList extends BaseListData<NewDataItem> {
    public final String className7 = "com.fenvatix.baseData.adObject.NewsList";

    public AdObject adObject;
}
