/*
 * Row data for the publish image grid, either the add slot or a picked image, with the image path
 * as its default value.
 */
package com.fenvatix.friends;

import com.fenvatix.baseData.data.BaseListItemData;

class PublishImageItem extends BaseListItemData {


	/**
	 * 标记是可添加的item
	 */
	public boolean addItem;

	public String imagePath;

	@Override
	public String getDefaultValue() {
		return imagePath;
	}
}
