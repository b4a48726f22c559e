package com.fenvatix.baseData.quanziNetHelp;

import com.fenvatix.audio.showActivity.Sound_Data;

public class AddMultimediaPostsData {

	public final String className = "com.fenvatix.baseData.quanziNetHelp.AddMultimediaPostsData";

	/**
	 * title, description and tag start as empty strings; sound and address start null.
	 */
	public Sound_Data sound;
	public String title = "";
	public String description = "";
	public String address;
	public String tag = "";
	public String postsId, groupId, imagePath;

	public AddMultimediaPostsData() {
	}

}
