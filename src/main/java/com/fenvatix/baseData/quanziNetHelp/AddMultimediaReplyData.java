package com.fenvatix.baseData.quanziNetHelp;

import com.fenvatix.audio.showActivity.Sound_Data;

public class AddMultimediaReplyData {

	public final String className = "com.fenvatix.baseData.quanziNetHelp.AddMultimediaReplyData";

	/**
	 * All fields start null until the caller sets them.
	 */
	public String content;
	public String userName;
	public String time;
	public Sound_Data sound;
	public String postsId, parentReplyId, imagePath;
	public AddMultimediaReplyData(){
	}

}
