package com.fenvatix.baseData.quanziNetHelp;

import com.fenvatix.audio.showActivity.Sound_Data;

public class AddMultimediaPostsData {

	public final String className = "com.fenvatix.baseData.quanziNetHelp.AddMultimediaPostsData";

	/**
	 * title, groupId and tag start as empty strings; sound and imagePath start null.
	 */
	public Sound_Data sound;
	public String title = "";
	public String groupId = "";
	public String imagePath;
	public String tag = "";
	public String postsId;

	public AddMultimediaPostsData() {
	}

}
