package com.fenvatix.newframe.bean.mall;

/**
 * A category of the points mall's products.
 */
public class CommodityCategory {
	public String id;
	public String name;
}
