package com.fenvatix.baseData.banner.data;

/**
 * One page of a banner: the picture it shows.
 */
public class BannerInfo {
	public String imageUrl;
}
