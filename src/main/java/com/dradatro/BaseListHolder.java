/*
 * Base for the row holders GridAdapter uses; the adapter casts every holder to this type and calls
 * bindItem from setViewData.
 */
package com.dradatro;

import android.view.View;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.ui.Listview.SuiteHelper;

public abstract class BaseListHolder<T extends BaseListItemData>  extends SuiteHelper.Holder{
	public final String holderTag = "com.module.baseListFragment.BaseListItmeHolder";
	public abstract void bindItem(T data,int index,View layout);
}
